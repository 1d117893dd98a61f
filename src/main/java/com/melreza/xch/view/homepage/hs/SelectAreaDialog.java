/*
 * A bottom sheet for picking a province, then one of its cities, then one of that city's
 * districts. It builds all three lists from the province list passed in newInstance. Each pick
 * fills the next list and clears every list below it, so a district can only be tapped once a city
 * is picked. The picked province and city are kept in fields so the district tap can build the
 * full name. A district tap or the cancel button tells the optional listener and closes the sheet.
 */
package com.melreza.xch.view.homepage.hs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.houseservice.AreaAdapter;
import com.melreza.xch.adapter.homepage.houseservice.CityAdapter;
import com.melreza.xch.adapter.homepage.houseservice.ProvinceAdapter;
import com.melreza.xch.bean.common.Province;
import com.melreza.xch.utils.DeviceUtil;
import com.melreza.xch.utils.PxUtils;
import com.melreza.xch.widget.dialogs.BottomDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three lists: provinces, the cities of the picked province and the districts
 * of the picked city. Picking a district sends its code and "province-city-district" to the
 * listener and closes the dialog.
 */
public class SelectAreaDialog extends BottomDialog {

    /**
     * Read back from the arguments in createView; the province adapter works on this same list.
     */
    private ArrayList<Province> provinces;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;
    /**
     * The province and city picked so far. Picking a province sets city back to null.
     */
    private Province province;
    private Province.City city;
    /**
     * Optional. With none set, picks and cancels still close the dialog.
     */
    private OnAreaClickListener areaClickListener;

    public static SelectAreaDialog newInstance(List<Province> areaSet) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList so it can be stored as Serializable. A null list
        // becomes an empty one, so createView always reads back a list.
        args.putSerializable("areas", areaSet == null ? new ArrayList<Province>() : new ArrayList<>(areaSet));
        SelectAreaDialog fragment = new SelectAreaDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window takes the full device width and a height of 360 dp. The size is set again
        // each time the dialog resumes.
        getDialog().getWindow().setLayout(DeviceUtil.deviceWidth(getContext()), PxUtils.dp2px(360));
    }

    /**
     * The arguments only hand back a Serializable, so the cast to ArrayList<Province> is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_pop_select_area, null);
        provinces = (ArrayList<Province>) getArguments().getSerializable("areas");
        provinceAdapter = new ProvinceAdapter(provinces);
        cityAdapter = new CityAdapter(new ArrayList<>());
        areaAdapter = new AreaAdapter(new ArrayList<>());

        RecyclerView rcvProvince = view.findViewById(R.id.rcv_province);
        RecyclerView rcvCity = view.findViewById(R.id.rcv_city);
        RecyclerView rcvArea = view.findViewById(R.id.rcv_area);
        rcvProvince.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCity.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvArea.setLayoutManager(new LinearLayoutManager(getContext()));

        rcvProvince.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
                province = provinceAdapter.getItem(position);
                // The old city must not outlive a change of province. The district list is emptied
                // too, so no district can be tapped until a city of the new province is picked.
                city = null;
                provinceAdapter.setCheckedPosition(position);
                cityAdapter.setCheckedPosition(-1);
                List<Province.City> cities = province.getCities();
                // A province with null cities shows an empty city list rather than passing null to
                // the adapter.
                cityAdapter.setNewData(cities == null ? new ArrayList<>() : cities);
                areaAdapter.setNewData(new ArrayList<>());
            }
        });
        rcvCity.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
                city = cityAdapter.getItem(position);
                cityAdapter.setCheckedPosition(position);
                List<Province.Area> areas = city.getAreas();
                // A null district list shows as empty, just as with the cities.
                areaAdapter.setNewData(areas == null ? new ArrayList<>() : areas);
            }
        });
        rcvArea.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
                Province.Area area = areaAdapter.getItem(position);
                if (areaClickListener != null) {
                    // Province, city and district names are joined with hyphens; for example A, B
                    // and C give "A-B-C". The city is set here, because the district list is only
                    // filled after a city tap.
                    String areaName = MessageFormat.format("{0}-{1}-{2}", province.getTerritoryName(),
                            city.getTerritoryName(), area.getTerritoryName());
                    // The position passed on is the index within the current district list, not
                    // within the provinces.
                    areaClickListener.OnPickArea(area.getTerritoryCode(), areaName, position);
                }
                // The dialog closes whether or not a listener is set.
                dismiss();
            }
        });
        rcvProvince.setAdapter(provinceAdapter);
        rcvCity.setAdapter(cityAdapter);
        rcvArea.setAdapter(areaAdapter);

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (areaClickListener != null) {
                areaClickListener.OnCancel();
            }
            dismiss();
        });
        return view;
    }

    public void setAreaClickListener(OnAreaClickListener areaClickListener) {
        this.areaClickListener = areaClickListener;
    }

    public interface OnAreaClickListener {
        void OnPickArea(String areaCode, String areaName, int position);

        void OnCancel();
    }
}
