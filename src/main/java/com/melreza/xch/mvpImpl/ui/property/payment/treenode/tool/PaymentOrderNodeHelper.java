/*
 * Moves payment order data between PayLv1Type, PayLv2Unit and PayLv3Item entities and a
 * three-level TreeNode list, and derives the selection and its total from either form.
 * getTreeNodes builds the display tree, and getData reads root entities back from nodes. The two
 * getSelectedItems methods collect checked PayLv3Item leaves: one from a flat node list, the other
 * by walking the entity hierarchy. getSelectedAmount sums the real money of such a selection into
 * a formatted string.
 */
package com.melreza.xch.mvpImpl.ui.property.payment.treenode.tool;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv1Type;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv2Unit;
import com.melreza.xch.mvpImpl.ui.property.payment.treenode.node.PayLv3Item;
import com.melreza.xch.utils.MathHelper;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;

public class PaymentOrderNodeHelper {

    /**
     * 将TreeNode数据结构转换成实际业务数据结构
     */
    public static List<PayLv1Type> getData(List<TreeNode> nodes) {
        // Root entities are collected in node order. Only level-0 nodes count, and nodes of other
        // levels are skipped.
        List<PayLv1Type> lv1List = new ArrayList<>();
        for (TreeNode node : nodes) {

            if (node.getLevel() == 0) {//一级节点
                // Throws ClassCastException if a root's value is not a PayLv1Type.
                PayLv1Type lv1 = (PayLv1Type) node.getValue();
                List<PayLv2Unit> lv2List = null;
                if (node.hasChild()) {
                    List<TreeNode> lv2Nodes = node.getChildren();
                    lv2List = new ArrayList<>();
                    for (TreeNode lv2Node : lv2Nodes) {
                        PayLv2Unit lv2 = (PayLv2Unit) lv2Node.getValue();
                        List<PayLv3Item> lv3List = null;
                        if (lv2Node.hasChild()) {
                            List<TreeNode> lv3Nodes = lv2Node.getChildren();
                            lv3List = new ArrayList<>();
                            for (TreeNode lv3Node : lv3Nodes) {
                                lv3List.add((PayLv3Item) lv3Node.getValue());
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
     * 从所有点Node中分离出被选中的终点node集合
     *
     * 交易管理页面，收集选择项目跳转缴费界面的数据
     */
    public static List<PayLv3Item> getSelectedItemsWithNodes(List<TreeNode> results) {
        List<PayLv3Item> selectedItems = new ArrayList<>();
        for (TreeNode result : results) {
            // Only level-2 nodes are inspected and no children are walked, so the list must
            // already contain the leaf nodes themselves; a list holding only roots yields no
            // items.
            if (result.getLevel() == 2) {
                PayLv3Item item = (PayLv3Item) result.getValue();
                if(item.isChecked()){
                    selectedItems.add(item);
                }
            }
        }
        KLog.d("getSelectedItemsWithNodes:" + new Gson().toJson(selectedItems));
        return selectedItems;
    }

    /**
     * 从所有点实体类中分离出被选中的终点实体类，并将它们统一放置于 item 集合中
     * @param results PayLV1Type 的结果集合
     */
    public static List<PayLv3Item> getSelectedItemsWithTypes(List<PayLv1Type> results) {
        // Walks every type, unit and item in order, so the result keeps tree order; getUnits() and
        // getItems() must be non-null here.
        List<PayLv3Item> selectedItems = new ArrayList<>();
        for (PayLv1Type result : results) {
            List<PayLv3Item> items;
            List<PayLv2Unit> lv2List = result.getUnits();
            for (PayLv2Unit unit : lv2List) {
                items = unit.getItems();
                for (PayLv3Item item : items) {
                    if(item.isChecked()){
                        selectedItems.add(item);
                    }
                }
            }
        }
        KLog.d("getSelectedItemsWithTypes:" + new Gson().toJson(selectedItems));
        return selectedItems;
    }

    /**
     * 根据以 PayLv3Item 包装的 item 集合 获取总金额
     */
    public static String getSelectedAmount(List<PayLv3Item> selectItems) {
        // Sums in double arithmetic, e.g. items of 12.5 and 7.25 give 19.75 before formatting; an
        // empty selection passes 0.0 to the formatter.
        double totalAmount = 0.00;
        for (PayLv3Item item : selectItems) {
            totalAmount += item.getRealMoney();
        }
        return MathHelper.INSTANCE.formatMoneyDoubleY(totalAmount);
    }

    /**
     * 创建顶层TreeNode 集合
     *
     * @param results 最顶层数据
     * @return 返回展示的树形数据
     */
    public static List<TreeNode> getTreeNodes(List<PayLv1Type> results) {
        List<TreeNode> roots = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            PayLv1Type lv1 = results.get(i);
            TreeNode root = new TreeNode(lv1.getProjectName());
            root.setLevel(0);
            // Unlike the detail tree, every root starts expanded and no root is clickable.
            root.setExpanded(true);
            root.setValue(lv1);
            root.setItemClickEnable(false);
            KLog.d("treenode lv1>>" + lv1.getProId());

            List<PayLv2Unit> lv2List = lv1.getUnits();
            for (int j = 0; j < lv2List.size(); j++) {
                PayLv2Unit lv2 = lv2List.get(j);
                TreeNode lv2Child = new TreeNode(lv2.getPositionName());
                lv2Child.setLevel(1);
                lv2Child.setItemClickEnable(false);
                lv2Child.setValue(lv2);
                lv2Child.setExpanded(true);
                KLog.d("treenode lv2>>" + lv2.getPositionName());

                List<PayLv3Item> lv3List = lv2.getItems();
                for (int k = 0; k < lv3List.size(); k++) {
                    PayLv3Item lv3 = lv3List.get(k);
                    // Writes back the item's current flag, so items already checked stay checked
                    // and no item is forced on.
                    lv3.setChecked(lv3.isChecked());  //回显选中的子项
                    // The leaf label is the charge start time, a hyphen, then the charge end time.
                    TreeNode lv3Child = new TreeNode(lv3.getChargeStarttime() + "-" + lv3.getChargeEndtime());
                    lv3Child.setLevel(2);
                    lv3Child.setItemClickEnable(false);
                    lv3Child.setValue(lv3);
                    KLog.d("treenode lv3>>" + lv3.getId());
                    lv2Child.addChild(lv3Child);
                }
                root.addChild(lv2Child);
            }
            roots.add(root);
        }
        KLog.d("getTreeNodes size() > " + roots.size());
        return roots;
    }

}
