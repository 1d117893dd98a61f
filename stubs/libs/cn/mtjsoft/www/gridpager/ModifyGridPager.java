// Stand-in for GridPager's ModifyGridPager (cn.mtjsoft.www.gridpager, not served): a menu grid. show()
// lays out dataAllCount cells (an icon over a label, four to a row); each cell is filled by the
// bind listener and reports its index to the click listener.
package cn.mtjsoft.www.gridpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ModifyGridPager extends LinearLayout {

    public interface ItemBindDataListener {
        void BindData(ImageView imageView, TextView textView, int position);
    }

    public interface GridItemClickListener {
        void click(int position);
    }

    private static final int COLUMNS = 4;

    private boolean pointIsShow = true;
    private int dataAllCount;
    private ItemBindDataListener bindDataListener;
    private GridItemClickListener clickListener;

    public ModifyGridPager(Context context) {
        this(context, null);
    }

    public ModifyGridPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Page dots are only drawn for more than one page; this grid shows everything on one page. */
    public ModifyGridPager setPointIsShow(boolean show) {
        this.pointIsShow = show;
        return this;
    }

    public ModifyGridPager setDataAllCount(int count) {
        this.dataAllCount = count;
        return this;
    }

    public ModifyGridPager setItemBindDataListener(ItemBindDataListener listener) {
        this.bindDataListener = listener;
        return this;
    }

    public ModifyGridPager setGridItemClickListener(GridItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void show() {
        removeAllViews();
        Context context = getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int icon = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < dataAllCount; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, pad, 0, pad);
            ImageView imageView = new ImageView(context);
            cell.addView(imageView, new LayoutParams(icon, icon));
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            cell.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            cell.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.click(index);
                }
            });
            if (bindDataListener != null) {
                bindDataListener.BindData(imageView, textView, i);
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (row != null) {
            for (int k = dataAllCount % COLUMNS; k > 0 && k < COLUMNS; k++) {
                row.addView(new android.view.View(context), new LayoutParams(0, 0, 1f));
            }
        }
    }
}
