/*
 * Converts between the three-level payment detail entities and the TreeNode structure used by the
 * tree view. getTreeNodes builds one root per PayDetailLv1, a level-1 child per PayDetailLv2 unit
 * and a level-2 leaf per PayDetailLv3 item, storing each entity as its node's value. getData goes
 * the other way and reads the root entities back out of a node list.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.tool;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayDetailLv1;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayDetailLv2;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayDetailLv3;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;

public class PaymentDetailNodeHelper {

    /**
     * 将TreeNode数据结构转换成实际业务数据结构
     *
     * 清单明细页面，收集选择项目跳转缴费界面的数据
     */
    public static List<PayDetailLv1> getData(List<TreeNode> nodes) {
        // Only level-0 nodes add to the result, one PayDetailLv1 per root in input order. Nodes of
        // other levels in the list are skipped, and an empty list gives an empty result.
        List<PayDetailLv1> lv1List = new ArrayList<>();
        for (TreeNode node : nodes) {
            if (node.getLevel() == 0) {//一级节点
                // The cast throws ClassCastException if a root's value is not a PayDetailLv1, so
                // the node list must carry the same typing that getTreeNodes sets up.
                PayDetailLv1 lv1 = (PayDetailLv1) node.getValue();
                List<PayDetailLv2> lv2List = null;
                if (node.hasChild()) {
                    List<TreeNode> lv2Nodes = node.getChildren();
                    lv2List = new ArrayList<>();
                    for (TreeNode lv2Node : lv2Nodes) {
                        PayDetailLv2 lv2 = (PayDetailLv2) lv2Node.getValue();
                        List<PayDetailLv3> lv3List = null;
                        if (lv2Node.hasChild()) {
                            List<TreeNode> lv3Nodes = lv2Node.getChildren();
                            lv3List = new ArrayList<>();
                            for (TreeNode lv3Node : lv3Nodes) {
                                PayDetailLv3 lv3 = (PayDetailLv3) lv3Node.getValue();
                                lv3List.add(lv3);
                            }
                        }
                        lv2List.add(lv2);
                    }
                }
                lv1List.add(lv1);
            }
            KLog.d("getViewData:" + new Gson().toJson(lv1List));
        }
        return lv1List;
    }

    /**
     * 创建清单明细的TreeNode 集合
     *
     * @param results 最顶层数据
     * @return 返回展示的树形数据
     */
    public static List<TreeNode> getTreeNodes(List<PayDetailLv1> results) {
        List<TreeNode> roots = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            PayDetailLv1 lv1 = results.get(i);
            // Records the entity's index in results on the entity itself, e.g. the third entry
            // gets position 2.
            lv1.setPosition(i);
            TreeNode root = new TreeNode(lv1.getPro());
            root.setLevel(0);
            // Only the first root starts expanded. With three entries, position 0 is open and
            // positions 1 and 2 are collapsed.
            if(i == 0){
                root.setExpanded(true);
            } else{
                root.setExpanded(false);
            }
            root.setValue(lv1);
            // Roots are clickable, while unit and item rows below are created with clicks
            // disabled.
            root.setItemClickEnable(true);

            List<PayDetailLv2> lv2List = lv1.getUnits();
            // getUnits() and getItems() must be non-null, since size() is called on them directly.
            for (int j = 0; j < lv2List.size(); j++) {
                PayDetailLv2 lv2 = lv2List.get(j);
                TreeNode lv2Child = new TreeNode(lv2.getHouseName());
                lv2Child.setLevel(1);
                lv2Child.setItemClickEnable(false);
                lv2Child.setValue(lv2);
                lv2Child.setExpanded(true);
                KLog.d("treenode lv2>>" + lv2.getHouseName());

                List<PayDetailLv3> lv3List = lv2.getItems();
                for (int k = 0; k < lv3List.size(); k++) {
                    PayDetailLv3 lv3 = lv3List.get(k);
                    // Every item is marked checked while building, so all periods start selected;
                    // this changes the entity passed in.
                    lv3.setChecked(true);
                    // The leaf label is the charge start time, a hyphen, then the charge end time.
                    TreeNode lv3Child = new TreeNode(lv3.getChargeStarttime()+"-"+lv3.getChargeEndtime());
                    lv3Child.setLevel(2);
                    lv3Child.setItemClickEnable(false);
                    lv3Child.setValue(lv3);
                    KLog.d("treenode lv3>>" + lv3.getChargeRemarks());
                    lv2Child.addChild(lv3Child);
                }
                root.addChild(lv2Child);
            }
            roots.add(root);
        }
        KLog.d("getData() size :> " + roots.size());
        return roots;
    }
}
