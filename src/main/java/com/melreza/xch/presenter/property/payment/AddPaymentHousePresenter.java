/*
 * Drives the add-a-payment-house screen. Each public method sends one request through the
 * HttpModelImple created in the constructor. It then turns the four OnHttpListener outcomes into
 * calls on AddPaymentHouseView. The queries cover periods, buildings, units and houses, with older
 * and new variants, and addPaymentHouse submits the chosen house and period. The presenter does no
 * ordering, caching or checking of its own, so the methods may be called in any sequence and each
 * result goes straight to the view. The failure routing differs between methods, as noted on each.
 */
package com.melreza.xch.presenter.property.payment;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.auth.QueryBuildingResponse;
import com.melreza.xch.bean.auth.QueryHouseResponse;
import com.melreza.xch.bean.auth.QueryPeriodResponse;
import com.melreza.xch.bean.auth.QueryUnitResponse;
import com.melreza.xch.bean.property.house.NewQueryBuildingResponse;
import com.melreza.xch.bean.property.house.NewQueryPeriodResponse;
import com.melreza.xch.bean.property.house.NewQueryUnitResponse;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.model.common.HttpModel;
import com.melreza.xch.model.common.HttpModelImple;
import com.melreza.xch.view.property.paymentre.AddPaymentHouseView;

public class AddPaymentHousePresenter {
    /**
     * Created in the constructor and used by every request. A new presenter always builds its own
     * HttpModelImple, and the private field offers no way to pass in a different model.
     */
    private HttpModel httpModel;
    /**
     * Receives every outcome of every request; it is set once and never replaced.
     */
    private AddPaymentHouseView view;

    public AddPaymentHousePresenter(AddPaymentHouseView view) {
        this.httpModel = new HttpModelImple();
        this.view = view;
    }

    /**
     * 根据房屋id查期数
     * @param housingId
     */
    public void queryPeriodByHousingId(String housingId){
        // All three non-success paths, including noData, collapse into view.error(). The server's
        // errorStr is dropped, so the view cannot tell an empty period list from a failed request.
        httpModel.queryPeriodByHousingId(housingId, new OnHttpListener<QueryPeriodResponse>() {
            @Override
            public void onSuccess(QueryPeriodResponse response) {
                view.queryPeriodByHousingId(response);
            }

            @Override
            public void onError(String errorStr) {
                view.error();
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(QueryPeriodResponse response) {
                view.error();
            }
        });
    }

    /**
     * 根据房屋id查期数
     * @param houseId
     */
    public void newQueryPeriodsByHouseId(String houseId)
    {
        // Routes like queryPeriodByHousingId: success goes to view.newQueryPeriodsByHouseId, and
        // every other outcome goes to view.error() with errorStr discarded.
        httpModel.newQueryPeriodsByHouseId(houseId, new OnHttpListener<NewQueryPeriodResponse>() {
            @Override
            public void onSuccess(NewQueryPeriodResponse response) {
                view.newQueryPeriodsByHouseId(response);
            }

            @Override
            public void onError(String errorStr) {
                view.error();
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(NewQueryPeriodResponse response) {
                view.error();
            }
        });
    }

    /**
     * 根据期数id查楼栋
     * @param housingId
     * @param periodId
     */
    public void queryBuildingByHousingId(String housingId,String periodId) {
        // From here on the routing differs from the period queries. onError passes the server
        // message to view.errorResult, onFailure calls view.error(), and noData does nothing, so
        // an empty result reaches the view through no callback at all.
        httpModel.queryBuildingByHousingId(housingId,periodId, new OnHttpListener<QueryBuildingResponse>() {
            @Override
            public void onSuccess(QueryBuildingResponse response) {
                view.queryBuildingByHousingId(response);
            }

            @Override
            public void onError(String errorStr) {
                view.errorResult(errorStr);
            }

            @Override
            public void onFailure() {
                view.error();
            }


            @Override
            public void noData(QueryBuildingResponse response) {

            }
        });
    }

    /**
     * Despite its name, it sends periodId and facilitiesCode to
     * httpModel.newQueryBuildingByPeriods and hands the NewQueryBuildingResponse to
     * view.newQueryBuildingByPeriods. Errors route as in queryBuildingByHousingId.
     */
    public void newQueryFacilitiesCodeByPeriods(String periodId,String facilitiesCode)
    {
        httpModel.newQueryBuildingByPeriods(periodId,facilitiesCode, new OnHttpListener<NewQueryBuildingResponse>() {
            @Override
            public void onSuccess(NewQueryBuildingResponse response) {
                view.newQueryBuildingByPeriods(response);
            }

            @Override
            public void onError(String errorStr) {
                view.errorResult(errorStr);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(NewQueryBuildingResponse response) {

            }
        });
    }

    /**
     * 根据期数id查单元
     * @param housingId
     * @param buildingId
     * @param periodId
     */
    public void queryUnitByHousingId(String housingId,String buildingId,String periodId) {
        // Passes housingId, then buildingId, then periodId, in that order.
        // queryBuildingByHousingId instead puts periodId second, so callers must watch the
        // position of periodId between the two.
        httpModel.queryUnitByHousingId(housingId,buildingId,periodId, new OnHttpListener<QueryUnitResponse>() {
            @Override
            public void onSuccess(QueryUnitResponse response) {
                view.queryUnitByHousingId(response);
            }

            @Override
            public void onError(String errorStr) {
                view.errorResult(errorStr);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(QueryUnitResponse response) {

            }
        });
    }

    public void newQueryUnitByHousingId(String housingId,String buildingId,String periodId) {
        // New-API twin of queryUnitByHousingId, with the same three ids in the same order,
        // answering through view.newQueryUnitByHousingId. An empty result again produces no
        // callback.
        httpModel.newQueryUnitByHousingId(housingId,buildingId,periodId, new OnHttpListener<NewQueryUnitResponse>() {
            @Override
            public void onSuccess(NewQueryUnitResponse response) {
                view.newQueryUnitByHousingId(response);
            }

            @Override
            public void onError(String errorStr) {
                view.errorResult(errorStr);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(NewQueryUnitResponse response) {

            }
        });
    }

    /**
     * 根据单元id查房屋
     * @param housingId
     * @param buildingId
     * @param periodId
     * @param unitId
     */
    public void queryHouseByUnitId(String housingId,String buildingId,String periodId,String unitId) {
        // Adds unitId as the fourth argument after the three ids used by the unit queries. The
        // QueryHouseResponse is forwarded whole to view.queryHouseByUnitId.
        httpModel.queryHouseByUnitId(housingId,buildingId,periodId,unitId, new OnHttpListener<QueryHouseResponse>() {
            @Override
            public void onSuccess(QueryHouseResponse response) {
                view.queryHouseByUnitId(response);
            }

            @Override
            public void onError(String errorStr) {
                view.errorResult(errorStr);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(QueryHouseResponse response) {

            }
        });
    }

    /**
     * 添加缴费房屋
     * @param houseId
     * @param periodId
     */
    public void addPaymentHouse(String houseId,String periodId) {
        // houseId comes before periodId here, the reverse of
        // PropertyPaymentTimePresenter.makePropertyOrder. The BaseResponse is forwarded untouched,
        // with no check here of its contents.
        httpModel.addPaymentHouse(houseId,periodId, new OnHttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.addPaymentHouse(response);
            }

            @Override
            public void onError(String errorStr) {
                view.errorResult(errorStr);
            }

            @Override
            public void onFailure() {
                view.error();
            }

            @Override
            public void noData(BaseResponse response) {

            }
        });
    }


}
