// Stand-in for TreeView (me.texy.treeview, not served): shows a tree as a RecyclerView list of the
// visible nodes (children of expanded nodes, root excluded). A click on a clickable node expands or
// collapses it.
package me.texy.treeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public class TreeView {

    private final TreeNode root;
    private final Context context;
    private final BaseNodeViewFactory factory;
    private RecyclerView recyclerView;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
    }

    public View getView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new Adapter());
        }
        return recyclerView;
    }

    /** Every node below the root, parents before their children. */
    public List<TreeNode> getAllNodes() {
        List<TreeNode> nodes = new ArrayList<>();
        collect(root, nodes, false);
        return nodes;
    }

    private static void collect(TreeNode node, List<TreeNode> out, boolean visibleOnly) {
        for (TreeNode child : node.getChildren()) {
            out.add(child);
            if (!visibleOnly || child.isExpanded()) {
                collect(child, out, visibleOnly);
            }
        }
    }

    private class Adapter extends RecyclerView.Adapter<BaseNodeViewBinder> {

        private final List<TreeNode> visible = new ArrayList<>();
        private final SparseIntArray layoutByLevel = new SparseIntArray();

        Adapter() {
            refresh();
        }

        private void refresh() {
            visible.clear();
            collect(root, visible, true);
        }

        private int layoutFor(int level) {
            int layout = layoutByLevel.get(level, 0);
            if (layout == 0) {
                layout = factory.getNodeViewBinder(new View(context), level).getLayoutId();
                layoutByLevel.put(level, layout);
            }
            return layout;
        }

        @Override
        public int getItemViewType(int position) {
            return visible.get(position).getLevel();
        }

        @Override
        public BaseNodeViewBinder onCreateViewHolder(ViewGroup parent, int level) {
            View view = LayoutInflater.from(context).inflate(layoutFor(level), parent, false);
            return factory.getNodeViewBinder(view, level);
        }

        @Override
        public void onBindViewHolder(final BaseNodeViewBinder holder, int position) {
            final TreeNode node = visible.get(position);
            holder.bindView(node);
            holder.itemView.setOnClickListener(v -> {
                if (!node.isItemClickEnable()) {
                    return;
                }
                node.setExpanded(!node.isExpanded());
                holder.onNodeToggled(node, node.isExpanded());
                refresh();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return visible.size();
        }
    }
}
