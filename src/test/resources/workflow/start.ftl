<p>申请人：${userInfo.realname}</p>
<p>天数 <input name="days" value=""></p>
