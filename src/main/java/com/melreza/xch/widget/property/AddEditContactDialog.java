/*
 * Reads title, position and contact from its arguments and fills the two fields when a contact is
 * given. On confirm it checks and trims the input, then passes it to the listener together with
 * the position the dialog was created with. The listener is optional and lives only in a field;
 * cancel calls onCanceled and dismisses.
 */
package com.melreza.xch.widget.property;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.PropertyPosterBean;
import com.melreza.xch.utils.StringUtils;

/**
 * Adds a repair contact (position -1) or edits the contact at a list position. The name and phone
 * entered go back to the listener with that position.
 */
public class AddEditContactDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_POSITION = "position";
    private static final String ARG_CONTACT = "contact";

    /**
     * Passed back unchanged in onConfirm, so the listener tells adding (-1) from editing by this
     * value.
     */
    private int position;
    private PropertyPosterBean contact;
    private EditText etName;
    private EditText etPhone;
    private OnAddContactListener addContactListener;

    /**
     * @param title    title to show; empty gives "添加联系人" / "编辑联系人"
     * @param position list position of the edited contact, -1 to add one
     * @param contact  the contact to edit, null to add one
     */
    public static AddEditContactDialog newInstance(String title, int position, PropertyPosterBean contact) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_POSITION, position);
        args.putSerializable(ARG_CONTACT, contact);
        AddEditContactDialog fragment = new AddEditContactDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.custom_dialog);
        // Defaults to -1 when the argument is missing, which makes the dialog add rather than
        // edit.
        position = getArguments().getInt(ARG_POSITION, -1);
        contact = (PropertyPosterBean) getArguments().getSerializable(ARG_CONTACT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_edit_contact, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        etName = view.findViewById(R.id.et_contact_name);
        etPhone = view.findViewById(R.id.et_contact_phone);

        String title = getArguments().getString(ARG_TITLE);
        if (TextUtils.isEmpty(title)) {
            // A non-empty title from the caller wins; otherwise the title depends on whether a
            // contact was passed.
            title = contact == null ? "添加联系人" : "编辑联系人";
        }
        tvTitle.setText(title);
        // Prefills only when editing; adding starts with empty fields.
        if (contact != null) {
            etName.setText(contact.getName());
            etPhone.setText(contact.getPhone());
        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (addContactListener != null) {
                addContactListener.onCanceled();
            }
            dismiss();
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
        return view;
    }

    private void confirm() {
        // Both values are trimmed, so the listener receives them without surrounding spaces.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone)) {
            XToast.show("请填写联系人和联系电话");
            // Returns before dismiss, so after the toast the dialog stays open with the text
            // already entered.
            return;
        }
        if (addContactListener != null) {
            // Called before dismiss; without a listener the input is dropped and the dialog still
            // closes.
            addContactListener.onConfirm(position, name, phone);
        }
        dismiss();
    }

    public void setAddContactListener(OnAddContactListener addContactListener) {
        this.addContactListener = addContactListener;
    }

    public interface OnAddContactListener {
        void onConfirm(int position, String name, String phone);

        void onCanceled();
    }
}
