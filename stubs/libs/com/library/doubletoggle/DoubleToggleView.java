// Stand-in for DoubleToggle (com.library.doubletoggle, a small GitHub library): two side-by-side lists, e.g. parents
// on the left and their children on the right.
package com.library.doubletoggle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The chosen entry of the left list is highlighted. Taps go to the ToggleClick listener. */
public class DoubleToggleView extends LinearLayout {

    public interface ToggleClick {
        void firstClick(int position);

        void secondClick(int position);
    }

    private final Column first = new Column(true);
    private final Column second = new Column(false);
    private ToggleClick listener;
    private int firstPosition = -1;

    public DoubleToggleView(Context context) {
        this(context, null);
    }

    public DoubleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addColumn(first, 0xFFF5F5F5);
        addColumn(second, Color.WHITE);
    }

    private void addColumn(final Column column, int background) {
        ListView list = new ListView(getContext());
        list.setBackgroundColor(background);
        list.setAdapter(column);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            if (column.isFirst) {
                listener.firstClick(position);
            } else {
                listener.secondClick(position);
            }
        });
        addView(list, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void setListener(ToggleClick listener) {
        this.listener = listener;
    }

    public void setFirstDatas(ArrayList<BaseBean> datas) {
        first.items = datas;
    }

    public void setSecondDatas(ArrayList<BaseBean> datas) {
        second.items = datas;
    }

    /** Marks this entry of the left list as chosen. */
    public void setfirstTogglePostion(int position) {
        firstPosition = position;
    }

    /** Shows the data set so far. */
    public void initListData() {
        first.notifyDataSetChanged();
        second.notifyDataSetChanged();
    }

    private final class Column extends BaseAdapter {

        final boolean isFirst;
        List<BaseBean> items = new ArrayList<>();

        Column(boolean isFirst) {
            this.isFirst = isFirst;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setText(items.get(position).getName());
            boolean chosen = isFirst && position == firstPosition;
            text.setBackgroundColor(chosen ? Color.WHITE : Color.TRANSPARENT);
            text.setTextColor(chosen ? 0xFFFC5B23 : 0xFF333333);
            return text;
        }
    }
}
