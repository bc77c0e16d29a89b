/*
 * Links a flat list of nodes into a forest: each node is attached to the first node whose id
 * equals its parentId, and nodes with no such parent are returned as roots.
 */
package com.dranolio.framework.utils.common;

import com.dranolio.framework.api.bean.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 树扩展工具类
 */
public class TreeUtils {

    /**
     * 根据上下级关系，获得树结构
     * @param list
     * @return
     */
    public static List<TreeNode> getTree(List<TreeNode> list){
        List<TreeNode> listMenu = new ArrayList<>();
        boolean hasParent =false;
        for(TreeNode item: list){
            hasParent =false;
            // Scans the whole list for each node, so it costs n squared comparisons and changes
            // the passed nodes by adding children to them.
            for(TreeNode parent: list){
                if(parent.getId().equals(item.getParentId())){
                    parent.addChildren(item);
                    hasParent=true;
                    break;
                }
            }
            //如果没有父对象，则即是最上面对象
            if(!hasParent){
                listMenu.add(item);
            }
        }
        return listMenu;
    }
}
