/*
 * Declares what the house keys screen and its presenter exchange. The presenter covers elevator
 * info, remote door unlocking, calling the elevator with or without a target floor, listing and
 * deleting bound keys, and pre-fetching a red packet. The view has one success callback per
 * request plus errorData, and every call carries its tag through to the callback.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import android.content.Context;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.house.HouseElevatorNewResponse;
import com.melreza.xch.bean.house.QueryDoorkeysResponse;
import com.melreza.xch.bean.redpacket.PreGetRedPacketResponse;
import com.melreza.xch.mvp.mvpBase.BasePresenter;
import com.melreza.xch.mvp.mvpBase.BaseView;

public interface HouseKeysContact {
    /**
     * Most calls identify the target by housingId and houseId, but delDoorKey uses the key's uuid
     * and emoteUnlockWithCallElevator takes only housingId.
     */
    interface presenter extends BasePresenter{
        // 获取房屋的电梯信息
        void getHouseElevatorInfo(String housingId, String facilitiesId, String houseId, String appUserId, String tag);

        // 门锁应用开门
        void emoteUnlockApp(String housingId, String houseId, String tag);

        // 请求开梯后，立刻调用开门接口
        void emoteUnlockWithCallElevator(String housingId, String tag);

        // 获取用户的某个房屋的所有已绑钥匙
        void queryDoorkeys(String houseId, String housingId, String tag);

        // 删除用户的某个钥匙
        void delDoorKey(String uuid, String tag);

        // 请求开梯
        void remoteCallElevator(String housingId, String facilitiesCode, String unitCode, String appUserId,
                                String area, String tag);

        // 请求开梯并指定楼层
        void remoteCallLockElevator(String housingId, String facilitiesId, String houseId, String appUserId,
                                    String floorCode, String cardNo, String tag);

        // 获取红包
        void preGetRedPacket(String houseId, String appUserId, String tag);
    }

    /**
     * Elevator info, key list and red packet callbacks get typed replies, while the unlock, delete
     * and elevator-call callbacks get a BaseResponse carrying only code and message.
     */
    interface view extends BaseView{
        // 获取上下文
        Context getContext();

        // 获取房屋的电梯信息
        void getHouseElevatorInfo(HouseElevatorNewResponse response, String tag);

        // 门锁应用开门
        void emoteUnlockApp(BaseResponse response, String tag);

        // 获取用户的某个房屋的所有已绑钥匙
        void queryDoorkeys(QueryDoorkeysResponse response, String tag);

        // 删除用户的某个钥匙
        void delDoorKey(BaseResponse response, String tag);

        // 请求开梯
        void remoteCallElevator(BaseResponse response, String tag);

        // 请求开梯并指定楼层
        void remoteCallLockElevator(BaseResponse response, String tag);

        // 获取红包
        void preGetRedPacket(PreGetRedPacketResponse response, String tag);

        // 请求开梯后，立刻调用开门接口
        void emoteUnlockWithCallElevator(BaseResponse response, String tag);

        // 请求失败，获取后台提示消息
        void errorData(String msg, String tag);
    }
}
