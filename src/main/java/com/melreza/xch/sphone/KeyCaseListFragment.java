/*
 * Loads the user's keys through WebKeyCaseApi, lists them in a ListView, and asks the API to open
 * the door for a key when its row is tapped. onCreateView inflates the list and the empty prompt
 * first. onActivityCreated then registers the listener, reads UserName, UUID and TenantCode from
 * the default SharedPreferences, and requests the keys. onKeyCaseFinish stores the keys in
 * mKeyInfos before onPostKeyCase builds the adapter, and both the adapter and onItemClick read
 * that list. Unlock results show as toasts.
 */
package com.melreza.xch.sphone;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sipphone.sdk.access.KeyInfo;
import com.sipphone.sdk.access.WebKeyCaseApi;
import com.sipphone.sdk.access.WebReponse;
import com.melreza.xch.R;

import java.util.List;

public class KeyCaseListFragment extends Fragment implements View.OnClickListener,

AdapterView.OnItemClickListener {

	private static final String DEBUG_TAG = "KeyCaseListFragment";

	private ListView keyCaseList;

	private TextView noKeyCase;

	private LayoutInflater mInflater;

	/**
	 * Set by onKeyCaseFinish; the adapter and onItemClick both index into it by row position.
	 */
	List<KeyInfo> mKeyInfos;

	private WebKeyCaseApi mWebKeyCaseApi;

	private SharedPreferences mPreferences;

	private String mUserName;

	private String mUUID;

	private String mTenantCode;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mWebKeyCaseApi = new WebKeyCaseApi(getActivity());

		mWebKeyCaseApi.setOnKeyCaseListener(new WebKeyCaseApi.onKeyCaseListener() {

			@Override
			public void onPreUnlock() {

			}

			@Override
			public void onPostUnlock(WebReponse response) {

				// Callbacks can arrive after the fragment has left its activity; a Toast needs
				// that context, so the result is dropped.
				if (getActivity() == null) {

					return;
				}

				// Only status code 200 counts as success; a null response or any other code takes
				// the failure branch.
				if (response != null && (response.getStatusCode() == 200)) {

					Toast.makeText(getActivity(), "开锁成功", Toast.LENGTH_LONG)
							.show();
				} else {

					Toast.makeText(getActivity(), "开锁失败", Toast.LENGTH_LONG)
							.show();
				}
			}

			@Override
			public void onPreKeyCase() {

			}

			@Override
			public void onKeyCaseFinish(List<KeyInfo> keyInfos) {

				// A null list keeps whatever mKeyInfos already held.
				if (keyInfos != null) {

					mKeyInfos = keyInfos;
				}
			}

			@Override
			public void onPostKeyCase(WebReponse response) {

				if (getActivity() == null) {

					return;
				}

				if (response != null && (response.getStatusCode() == 200)) {

					// A null or empty list shows the no_key_case prompt and attaches no adapter.
					if (hideKeyCaseListAndDisplayPromptIfEmpty())
						return;

					// A fresh adapter is attached on each successful load; it reads mKeyInfos
					// directly rather than holding its own copy.
					keyCaseList.setAdapter(new KeyCaseAdapter(getActivity()));
				} else {

					Toast.makeText(getActivity(), "获取钥匙包失败",
							Toast.LENGTH_LONG).show();
				}
			}

		});

		mPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

		// Missing keys fall back to empty strings, which are passed to the API as they are.
		mUserName = mPreferences.getString("UserName", "");
		mUUID = mPreferences.getString("UUID", "");
		mTenantCode = mPreferences.getString("TenantCode", "");

		Log.e(DEBUG_TAG,
				"mUsername = " + mUserName + " mUUID = " + mUUID
						+ " TenantCode = " + mTenantCode);

		// onCreateView has already run, so keyCaseList and noKeyCase exist for the response
		// callbacks.
		mWebKeyCaseApi.getKeyCase(mTenantCode, mUUID, mUserName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {

		// Kept so the adapter's getView can inflate rows with it.
		mInflater = inflater;

		View view = inflater.inflate(R.layout.key_case, container, false);

		keyCaseList = (ListView) view.findViewById(R.id.key_case_list);

		keyCaseList.setOnItemClickListener(this);

		noKeyCase = (TextView) view.findViewById(R.id.no_key_case);

		return view;
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,

	long id) {

		// Rows map one-to-one onto mKeyInfos, so tapping the third row uses mKeyInfos.get(2).
		KeyInfo keyInfo = mKeyInfos.get(position);

		mWebKeyCaseApi.openDoor(mTenantCode, mUUID, mUserName,
				keyInfo.getLocalDirectory());
	}

	class KeyCaseAdapter extends BaseAdapter {

		public KeyCaseAdapter(Context context) {

		}

		@Override
		public int getCount() {

			return mKeyInfos.size();
		}

		@Override
		public Object getItem(int position) {

			return mKeyInfos.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The id is just the position, matching the indexing in onItemClick.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A recycled row already carries its ViewHolder in its tag, so the view lookups are
			// skipped. A new row is inflated and its views are looked up once.
			if (convertView != null) {

				holder = (ViewHolder) convertView.getTag();
			} else {

				convertView = mInflater.inflate(R.layout.key_case_cell, parent,
						false);
				holder = new ViewHolder();

				holder.keyName = (TextView) convertView
						.findViewById(R.id.key_name);

				holder.detail = (ImageView) convertView
						.findViewById(R.id.detail);

				holder.keyPicture = (ImageView) convertView
						.findViewById(R.id.key_picture);
			}

			KeyInfo keyInfo = mKeyInfos.get(position);

			holder.keyName.setText(keyInfo.getDeviceName());

			// A new listener is set on each bind, so a recycled row never keeps the previous one.
			holder.detail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					Log.e(DEBUG_TAG, " Detail pressed.");
				}
			});
			// Storing the holder here covers new rows; on recycled rows it sets the same holder
			// again.
			convertView.setTag(holder);
			return convertView;
		}
	}

	private boolean hideKeyCaseListAndDisplayPromptIfEmpty() {

		// Returns true when the prompt was shown, so the caller returns before setting an adapter.
		if (mKeyInfos == null || mKeyInfos.isEmpty()) {

			noKeyCase.setVisibility(View.VISIBLE);
			keyCaseList.setVisibility(View.GONE);

			return true;
		} else {

			noKeyCase.setVisibility(View.GONE);
			keyCaseList.setVisibility(View.VISIBLE);

			return false;
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Caches a row's child views so getView does not look them up on every bind.
	 */
	static class ViewHolder {

		TextView keyName;

		ImageView detail;

		ImageView keyPicture;
	}
}
