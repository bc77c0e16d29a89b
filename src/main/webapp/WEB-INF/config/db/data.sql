USE dranolio;

-- dranolio seed data for a fresh install (load after schema.sql).
--   Logins: admin / admin123 (ROLE_ADMIN + ROLE_USER, company dept), user / user123 (ROLE_USER, child dept).
--   Passwords are lower-case MD5 hex, as UserService/LoginFormAuthenticationProvider compute them.
-- All seed ids are below 1000 and every Wrh_seq_nextid counter of a seeded table starts at 1000.

-- ---------------------------------------------------------------------------------------------
-- Id sequences (TableIdGenerator): sequence_name = the exact @Table name of each entity with
-- @GeneratedValue(strategy=TABLE); TYPE follows the type of the id property. The stored value is the
-- last id handed out (the generator adds 1, then returns the new value).
-- ---------------------------------------------------------------------------------------------
INSERT INTO Wrh_seq_nextid (sequence_name, sequence_next_hi_value, PREFIX, TYPE, LENGTH, DATE_PREFIX) VALUES
  ('WRH_SYS_BB_DEFINE',       0,    NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_BB_PERMISSION',   0,    NULL, 'Integer', NULL, NULL),
  ('wrh_sys_codetype',        1000, NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_DEPT',            1000, NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_DOC_FILE',        0,    NULL, 'String',  NULL, NULL),
  ('WRH_SYS_LOGINACCESS',     1000, NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_MENU',            1000, NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_PERMISSION',      1000, NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_RESOURCE',        1000, NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_ROLE',            1000, NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_ROLE_PERMISSION', 1000, NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_NOTICE',          0,    NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_SMS',             0,    NULL, 'Long',    NULL, NULL),
  ('WRH_SYS_LOG',             0,    NULL, 'Long',    NULL, NULL),
  ('WRH_SYS_USER',            1000, NULL, 'Integer', NULL, NULL),
  ('WRH_SYS_USER_ROLE',       1000, NULL, 'Integer', NULL, NULL),
  -- shared by WfProcdefPerm and WrhWfProcdefPerm (String DEF_ID)
  ('WRH_WF_PROCDEF_PERM',     0,    NULL, 'String',  NULL, NULL),
  -- code dictionary ids: SysconfigService.saveCodeDict -> commonGererator.generate("WRH_SYS_CODEDICT")
  ('WRH_SYS_CODEDICT',        1000, NULL, 'Integer', NULL, NULL),
  -- the own seqName of the commonGererator bean (config-application.xml)
  ('WRH_COMMON',              0,    NULL, 'Integer', NULL, NULL),
  -- appNoIdGererator (application numbers): PREFIX + zero-padded counter, 14 characters, e.g.
  -- 20260101000001. AppCheckService resets PREFIX to the current yyyyMMdd and the counter to 1 at
  -- startup and each day (system.appjobs.get_string_generator_dateprefix = rows with DATE_PREFIX).
  ('WRH_APP_NO',              0,    '20260101', 'String', 14, 'yyyyMMdd');

-- ---------------------------------------------------------------------------------------------
-- Company and department. A company has DEPT_TYPE '1'; PARENT_ID is never NULL (0 for the top).
-- ---------------------------------------------------------------------------------------------
INSERT INTO WRH_SYS_DEPT (DEPT_ID, COM_NO, DEPT_NAME, DESCRIPTION, PARENT_ID, SEQ, VERSION, DEPT_TYPE, DEPT_STATE) VALUES
  (1, '01',   '总公司', '公司', 0, 1, 0, '1', NULL),
  (2, '0101', '综合部', '部门', 1, 1, 0, '2', NULL);

-- ---------------------------------------------------------------------------------------------
-- Users: admin / admin123 and user / user123.
-- ---------------------------------------------------------------------------------------------
INSERT INTO WRH_SYS_USER (USER_ID, DEPT_ID, EMAIL, ENABLED, NICK_NAME, PASSWORD, PASSWORD_HINT, SEQ, TEL, USER_NAME,
                          VERSION, CREATE_TIME, SECURITY_CODE, SECURITY_EXPIRED, LOCK_TIME, LOCKED, LOGIN_IP,
                          PASSWORD_UPDATE_TIME, SEX, LOGIN_TIME, REAL_NAME, IDCARD) VALUES
  (1, 1, NULL, 1, '管理员', '0192023a7bbd73250516f069df18b500', NULL, 1, NULL, 'admin',
   0, NOW(), NULL, NULL, NULL, 0, NULL, NULL, '男', NULL, '系统管理员', NULL),
  (2, 2, NULL, 1, '用户', '6ad14ba9986e3615423dfca256d04e3f', NULL, 2, NULL, 'user',
   0, NOW(), NULL, NULL, NULL, 0, NULL, NULL, '男', NULL, '普通用户', NULL);

-- ---------------------------------------------------------------------------------------------
-- Roles. ROLE_USER is SecurityBean.DEFAULT_WORKUSER_ROLE (the work-user role).
-- ---------------------------------------------------------------------------------------------
INSERT INTO WRH_SYS_ROLE (ROLE_ID, ROLE_NAME, ROLE_DESC, SYS) VALUES
  (1, 'ROLE_ADMIN', '系统管理员', 1),
  (2, 'ROLE_USER',  '普通用户',   1);

INSERT INTO WRH_SYS_USER_ROLE (USER_ROLE_ID, MANAGERED, ROLE_ID, USER_ID) VALUES
  (1, NULL, 1, 1),
  (2, NULL, 2, 1),
  (3, NULL, 2, 2);

-- ---------------------------------------------------------------------------------------------
-- Menus, permissions, resources.
--   * A root group has PARENT_ID 0 and no MENU_URL. The MENU_URL of a page menu is the URL directory of
--     its controller (e.g. /admin/user/).
--   * Each page menu has one permission. Its RES_URL is '' when it covers the whole directory, or a
--     page stem when several menus share a directory (/workflow/person/).
--   * Each permission has one resource: its entry page, relative to the menu URL
--     (system.person.query_personmenu returns url = MENU_URL + that RES_URL).
--   * system.security.query_url_role turns every (MENU_URL, permission or resource RES_URL, role)
--     into the rule MENU_URL + RES_URL + '**' (SecurityService.loadUrlAuthorities), so:
--       ROLE_ADMIN: /admin/user/**, /admin/dept/**, /admin/role/**, /admin/bbmaintain/**,
--                   /system/menu/**, /system/codedict/**, /system/loginaccess/**, /system/sysnotice/**,
--                   /system/sysmessage/**, /system/syssms/**, /system/syslog/**, /system/sysconfig/**,
--                   /workflow/process/**, /workflow/running/**, /workflow/wfprocinst/**
--       ROLE_USER:  /work/myinfo**, /workflow/person/procforStart**, /workflow/person/taskTodo**,
--                   /workflow/person/taskHis** (plus the same pages with .spr from the resources)
--     Every other page (/work/**, /person/**, /common/**, /public/**, /workflow/person/**,
--     /workflow/public/**) has no rule and is open to any logged-in user.
-- ---------------------------------------------------------------------------------------------
INSERT INTO WRH_SYS_MENU (MENU_ID, PARENT_ID, MENU_TITLE, MENU_URL, SEQ, ENABLED) VALUES
  (1,   0, '个人办公',     NULL,                    1, 1),
  (2,   0, '用户权限',     NULL,                    2, 1),
  (3,   0, '系统管理',     NULL,                    3, 1),
  (4,   0, '流程管理',     NULL,                    4, 1),
  (101, 1, '个人信息',     '/work/',                1, 1),
  (102, 1, '发起流程',     '/workflow/person/',     2, 1),
  (103, 1, '待办任务',     '/workflow/person/',     3, 1),
  (104, 1, '已办任务',     '/workflow/person/',     4, 1),
  (201, 2, '用户管理',     '/admin/user/',          1, 1),
  (202, 2, '部门管理',     '/admin/dept/',          2, 1),
  (203, 2, '角色管理',     '/admin/role/',          3, 1),
  (204, 2, '报表管理',     '/admin/bbmaintain/',    4, 1),
  (301, 3, '菜单管理',     '/system/menu/',         1, 1),
  (302, 3, '代码字典',     '/system/codedict/',     2, 1),
  (303, 3, '登录控制',     '/system/loginaccess/',  3, 1),
  (304, 3, '系统公告',     '/system/sysnotice/',    4, 1),
  (305, 3, '系统消息',     '/system/sysmessage/',   5, 1),
  (306, 3, '短信管理',     '/system/syssms/',       6, 1),
  (307, 3, '系统日志',     '/system/syslog/',       7, 1),
  (308, 3, '刷新SQL缓存',  '/system/sysconfig/',    8, 1),
  (401, 4, '流程定义',     '/workflow/process/',    1, 1),
  (402, 4, '运行中流程',   '/workflow/running/',    2, 1),
  (403, 4, '流程实例查询', '/workflow/wfprocinst/', 3, 1);

INSERT INTO WRH_SYS_PERMISSION (PERMISSION_ID, PERMISSION_NAME, PERMISSION_LABEL, SEQ, MENU_ID, RES_URL, REMARK, VERSION) VALUES
  (101, 'PERSON_MYINFO',       '个人信息',     1, 101, 'myinfo',       NULL, 0),
  (102, 'WORKFLOW_START',      '发起流程',     1, 102, 'procforStart', NULL, 0),
  (103, 'WORKFLOW_TODO',       '待办任务',     1, 103, 'taskTodo',     NULL, 0),
  (104, 'WORKFLOW_DONE',       '已办任务',     1, 104, 'taskHis',      NULL, 0),
  (201, 'ADMIN_USER',          '用户管理',     1, 201, '',             NULL, 0),
  (202, 'ADMIN_DEPT',          '部门管理',     1, 202, '',             NULL, 0),
  (203, 'ADMIN_ROLE',          '角色管理',     1, 203, '',             NULL, 0),
  (204, 'ADMIN_BBMAINTAIN',    '报表管理',     1, 204, '',             NULL, 0),
  (301, 'SYSTEM_MENU',         '菜单管理',     1, 301, '',             NULL, 0),
  (302, 'SYSTEM_CODEDICT',     '代码字典',     1, 302, '',             NULL, 0),
  (303, 'SYSTEM_LOGINACCESS',  '登录控制',     1, 303, '',             NULL, 0),
  (304, 'SYSTEM_SYSNOTICE',    '系统公告',     1, 304, '',             NULL, 0),
  (305, 'SYSTEM_SYSMESSAGE',   '系统消息',     1, 305, '',             NULL, 0),
  (306, 'SYSTEM_SYSSMS',       '短信管理',     1, 306, '',             NULL, 0),
  (307, 'SYSTEM_SYSLOG',       '系统日志',     1, 307, '',             NULL, 0),
  (308, 'SYSTEM_SYSCONFIG',    '系统配置',     1, 308, '',             NULL, 0),
  (401, 'WORKFLOW_PROCESS',    '流程定义',     1, 401, '',             NULL, 0),
  (402, 'WORKFLOW_RUNNING',    '运行中流程',   1, 402, '',             NULL, 0),
  (403, 'WORKFLOW_WFPROCINST', '流程实例查询', 1, 403, '',             NULL, 0);

-- Entry page of each permission, relative to the MENU_URL of its menu.
INSERT INTO WRH_SYS_RESOURCE (RES_ID, RES_URL, PERMISSION_ID, REMARK) VALUES
  (101, 'myinfo.spr',            101, '入口页面'),
  (102, 'procforStart.spr',      102, '入口页面'),
  (103, 'taskTodo.spr',          103, '入口页面'),
  (104, 'taskHis.spr',           104, '入口页面'),
  (201, 'show.spr',              201, '入口页面'),
  (202, 'show.spr',              202, '入口页面'),
  (203, 'all.spr',               203, '入口页面'),
  (204, 'all.spr',               204, '入口页面'),
  (301, 'show.spr',              301, '入口页面'),
  (302, 'all.spr',               302, '入口页面'),
  (303, 'all.spr',               303, '入口页面'),
  (304, 'all.spr',               304, '入口页面'),
  (305, 'all.spr',               305, '入口页面'),
  (306, 'all.spr',               306, '入口页面'),
  (307, 'show.spr',              307, '入口页面（需要参数data={}）'),
  (308, 'refreshSqlCache.spr',   308, '入口页面'),
  (401, 'all.spr',               401, '入口页面'),
  (402, 'all.spr',               402, '入口页面'),
  (403, 'init.spr',              403, '入口页面');

INSERT INTO WRH_SYS_ROLE_PERMISSION (ROLE_PERMISSION_ID, MANAGERED, PERMISSION_ID, ROLE_ID) VALUES
  (1,  1, 201, 1),
  (2,  1, 202, 1),
  (3,  1, 203, 1),
  (4,  1, 204, 1),
  (5,  1, 301, 1),
  (6,  1, 302, 1),
  (7,  1, 303, 1),
  (8,  1, 304, 1),
  (9,  1, 305, 1),
  (10, 1, 306, 1),
  (11, 1, 307, 1),
  (12, 1, 308, 1),
  (13, 1, 401, 1),
  (14, 1, 402, 1),
  (15, 1, 403, 1),
  (16, 1, 101, 2),
  (17, 1, 102, 2),
  (18, 1, 103, 2),
  (19, 1, 104, 2);

-- ---------------------------------------------------------------------------------------------
-- Login access. ACCESS_TYPE '01' rows are the trusted-IP rules read by
-- system.security.query_security_ip (SecurityBean.reloadSecureIp; LoginaccessService reloads them
-- when a '01' row is saved). RES holds the rule string for IpUtils.buildRule: single addresses,
-- a.b.c.* wildcards or a-b ranges, separated by commas, semicolons or blanks.
-- ACCESS_TYPE '03' rows hold trusted client MAC codes in RES (system.login.maccode_isexists).
-- ---------------------------------------------------------------------------------------------
INSERT INTO WRH_SYS_LOGINACCESS (ACCESS_ID, ACCESS_TYPE, RES, RES_NAME, STATE, CREATE_TIME, REMARK, VERSION) VALUES
  (1, '01', '127.0.0.1', '本机', NULL, NOW(), '信任本机登录', 0);

-- ---------------------------------------------------------------------------------------------
-- Code types and codes. Every @CodeDictType value used in src/main/java (act_type, actor_type,
-- dept_type, login_access_type, module, proc_perm_type, read_state, update_state), the upper-case
-- COM_NO and DEPT_TYPE types asked for by name in the code, and a few framework types from
-- CodeDictConst (labels as in CodeDictConst). All codes are roots: parentId 0, treeUrl = dictId.
-- ---------------------------------------------------------------------------------------------
INSERT INTO wrh_sys_codetype (typeId, codeType, moduleName, seq, remark) VALUES
  (1, 'COM_NO', 'system', 1, '公司编号（DeptService/流程使用的公司名称）'),
  (2, 'DEPT_TYPE', 'system', 2, '部门类型（DeptController：1公司 2部门）'),
  (3, 'dept_type', 'system', 3, '部门分类(1内部2外部)'),
  (4, 'update_state', 'system', 4, '升级状态'),
  (5, 'sex', 'system', 5, '性别'),
  (6, 'yesno', 'system', 6, '是或否'),
  (7, 'login_access_type', 'system', 7, '用户登录方式（01：信任IP，RES为IP规则；03：信任客户端，RES为MAC码）'),
  (8, 'actor_type', 'system', 8, '任务参与者类型'),
  (9, 'act_type', 'system', 9, '任务参与者类型（WrhWfProcdefPerm）'),
  (10, 'proc_perm_type', 'system', 10, '程序权限'),
  (11, 'module', 'system', 11, '模块定义：system;sso'),
  (12, 'read_state', 'system', 12, '消息阅读状态'),
  (13, 'log_group', 'system', 13, '日志分组'),
  (14, 'res_type', 'system', 14, '资源类型'),
  (15, 'task_status', 'system', 15, '任务应用状态'),
  (16, 'appr_rst', 'system', 16, '审批结果'),
  (17, 'sms_state', 'system', 17, '短信下载标志'),
  (18, 'file_type', 'system', 18, '附件分类');

INSERT INTO wrh_sys_codedict (dictId, codeName, codeNo, codeType, seq, treeUrl, parentId) VALUES
  (1, '总公司', '01', 'COM_NO', 1, '1', 0),
  (2, '公司', '1', 'DEPT_TYPE', 1, '2', 0),
  (3, '部门', '2', 'DEPT_TYPE', 2, '3', 0),
  (4, '内部', '1', 'dept_type', 1, '4', 0),
  (5, '外部', '2', 'dept_type', 2, '5', 0),
  (6, '未联网', '00', 'update_state', 1, '6', 0),
  (7, '已预约', '01', 'update_state', 2, '7', 0),
  (8, '升级成功', '02', 'update_state', 3, '8', 0),
  (9, '升级失败', '03', 'update_state', 4, '9', 0),
  (10, '男', '男', 'sex', 1, '10', 0),
  (11, '女', '女', 'sex', 2, '11', 0),
  (12, '否', '0', 'yesno', 1, '12', 0),
  (13, '是', '1', 'yesno', 2, '13', 0),
  (14, '用户名密码登录', '01', 'login_access_type', 1, '14', 0),
  (15, '短信登录', '02', 'login_access_type', 2, '15', 0),
  (16, '客户端MAC码登录', '03', 'login_access_type', 3, '16', 0),
  (17, '系统管理员', '01', 'actor_type', 1, '17', 0),
  (18, '业务管理员', '02', 'actor_type', 2, '18', 0),
  (19, '普通用户', '03', 'actor_type', 3, '19', 0),
  (20, '系统管理员', '01', 'act_type', 1, '20', 0),
  (21, '业务管理员', '02', 'act_type', 2, '21', 0),
  (22, '普通用户', '03', 'act_type', 3, '22', 0),
  (23, 'userActors', '01', 'proc_perm_type', 1, '23', 0),
  (24, '领取操作员', '02', 'proc_perm_type', 2, '24', 0),
  (25, '系统功能', 'system', 'module', 1, '25', 0),
  (26, '管理员', 'admin', 'module', 2, '26', 0),
  (27, '商用气 主模块', 'mis', 'module', 3, '27', 0),
  (28, '未读', '00', 'read_state', 1, '28', 0),
  (29, '已读', '01', 'read_state', 2, '29', 0),
  (30, '系统消息', '系统消息', 'log_group', 1, '30', 0),
  (31, '系统配置', '系统配置', 'log_group', 2, '31', 0),
  (32, '构建', 'cmp', 'res_type', 1, '32', 0),
  (33, '菜单项', 'menu', 'res_type', 2, '33', 0),
  (34, '初始化', '00', 'task_status', 1, '34', 0),
  (35, '进行中', '01', 'task_status', 2, '35', 0),
  (36, '结束', '02', 'task_status', 3, '36', 0),
  (37, '未完成', '03', 'task_status', 4, '37', 0),
  (38, '不通过', '0', 'appr_rst', 1, '38', 0),
  (39, '通过', '1', 'appr_rst', 2, '39', 0),
  (40, '未下载', '00', 'sms_state', 1, '40', 0),
  (41, '下载成功', '01', 'sms_state', 2, '41', 0),
  (42, '文档', 'doc', 'file_type', 1, '42', 0),
  (43, '图片', 'image', 'file_type', 2, '43', 0),
  (44, '日志文件', 'logfile', 'file_type', 3, '44', 0),
  (45, '影视文件', 'movie', 'file_type', 4, '45', 0),
  (46, '音乐', 'music', 'file_type', 5, '46', 0),
  (47, '文件', 'other', 'file_type', 6, '47', 0),
  (48, '文件', 'wbf', 'file_type', 7, '48', 0),
  (49, '文本', 'wbt', 'file_type', 8, '49', 0),
  (50, '用户', 'user', 'actor_type', 4, '50', 0),
  (51, '角色', 'role', 'actor_type', 5, '51', 0),
  (52, '部门', 'dept', 'actor_type', 6, '52', 0),
  (53, '单位', 'com', 'actor_type', 7, '53', 0),
  (54, '所有人', 'all', 'actor_type', 8, '54', 0);
