// Stand-in for BaseUrlManager 1.x (com.king.base.baseurlmanager, jcenter era): the screen that edits the base URL.
package com.king.base.baseurlmanager;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the stored base URL in a field; saving stores it and finishes with RESULT_OK. */
public class BaseUrlManagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BaseUrlManager manager = new BaseUrlManager(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView label = new TextView(this);
        label.setText("基础URL");
        root.addView(label);

        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setText(manager.getBaseUrl());
        root.addView(input);

        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            manager.setBaseUrl(input.getText().toString().trim());
            setResult(RESULT_OK);
            finish();
        });
        root.addView(save);

        setContentView(root);
    }
}
