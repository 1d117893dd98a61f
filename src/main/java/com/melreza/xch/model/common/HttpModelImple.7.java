package com.melreza.xch.model.common;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.constant.C;
import com.melreza.xch.model.OnHttpListener;
import com.melreza.xch.utils.StringUtils;
import com.melreza.xch.utils.gson.GenericUtil;
import com.melreza.xch.utils.network.tool.HttpJsonParamUtil;
import com.melreza.xch.utils.okhttp.OkHttpUtils;
import com.melreza.xch.utils.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 公共http请求数据处理
 * 
 */
public class HttpModelImple implements HttpModel {

	/**
	 * Contract shared by every request in this class unless noted: success is delivered only for
	 * code "200", and any other code goes to onError with the server's msg. A transport error or
	 * an empty body goes to onFailure, which carries no message.
	 */
	@Override
	public <T extends BaseResponse> void queryParking(String housingId,
			final OnHttpListener<T> listener) {
		String param = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).getJsonParam();

		String url = C.getBaseUrl() + C.APP_COMMUNITY_PARKINGS;
		KLog.d("queryParkCarPositionByUuidYDD data:" + param);

		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				// Network or HTTP failures end here without the exception, so the listener cannot
				// tell the cause apart from an empty body.
				listener.onFailure();
			}

			@Override
			public void onResponse(String st) {

				// An empty body is treated the same as a network error, not as an error message
				// from the server.
				if (!StringUtils.isEmpty(st)) {
					KLog.d("APP_COMMUNITY_PARKINGS response:" + st);

					// T is erased at runtime, so the class Gson parses into is read from the
					// listener object's first type argument. The listener passed in has to carry a
					// concrete BaseResponse subtype there.
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listener, 0);
					T response = new Gson().fromJson(st, packetResponseClass);

					// The code is compared as a string, and "200".equals(...) also handles a null
					// code without throwing. In that case the result falls through to onError.
					if (response != null && "200".equals(response.getCode())) {

						listener.onSuccess(response);
					} else {

						// Gson can return null for a body that holds no JSON value. That case is
						// reported through onError with the fixed text, not through onFailure.
						listener.onError(response == null ? "暂无数据" : response.getMsg());
					}

				} else {
					listener.onFailure();
				}

			}

		});
	}

	@Override
	public <T extends BaseResponse> void queryParkingLots(final String housingId, String parkingId, final OnHttpListener<T> listener) {
		// parkingId is added alongside housingId in the JSON. Both go only inside "data".
		String param = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).addParam("parkingId",parkingId).getJsonParam();
		String url = C.getBaseUrl() + C.APP_PARKING_LOTS;
		KLog.d("APP_PARKING_LOTS data:" + param);
		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listener.onFailure();
			}

			@Override
			public void onResponse(String st) {
				if (!StringUtils.isEmpty(st)) {
					KLog.d("APP_PARKING_LOTS response:" + st);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listener, 0);
					T response = new Gson().fromJson(st, packetResponseClass);
					if (response != null && "200".equals(response.getCode())) {
						listener.onSuccess(response);
					} else {
						listener.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listener.onFailure();
				}
			}
		});
	}

	@Override
	public <T extends BaseResponse> void addParkingLot(String housingId, String posuserName, String posuserPhone,
													   String userId, String userName, String uuid, String carBrand, String carModel,
													   String license, String personId, String enableTime, String overTime,
													   final OnHttpListener<T> listener) {
		// All twelve fields are sent only inside the JSON "data" field. Unlike the message and
		// order requests, none of them is repeated as a form field.
		String param = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).addParam("posuserName",posuserName)
				.addParam("posuserPhone", posuserPhone).addParam("userId", userId).addParam("userName", userName)
				.addParam("uuid",uuid).addParam("carBrand", carBrand).addParam("carModel", carModel)
				.addParam("license",license).addParam("personId",personId).addParam("enableTime",enableTime)
				.addParam("overTime", overTime).getJsonParam();

		String url = C.getBaseUrl() + C.APP_APPLY_PARKING_LOTS;
		KLog.d("APP_APPLY_PARKING_LOTS data:" + param);
		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listener.onFailure();
			}

			@Override
			public void onResponse(String st) {
				if (!StringUtils.isEmpty(st)) {
					KLog.d("APP_APPLY_PARKING_LOTS response:" + st);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listener, 0);
					T response = new Gson().fromJson(st, packetResponseClass);
					if (response != null && "200".equals(response.getCode())) {
						listener.onSuccess(response);
					} else {
						listener.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listener.onFailure();
				}
			}
		});
	}

	@Override
	public <T extends BaseResponse> void queryDtlByUpCodeWx(String upValueCode, final OnHttpListener<T> listener) {
		String param = HttpJsonParamUtil.getInstance()
				.addParam("upValueCode", upValueCode)
				.addParam("valueSetCode", "QHCXDM")
				.getJsonParam();

		String url = C.getBaseUrl() + C.APP_COMMON_DATASET;

		// Index 0 of the stack trace is this method and index 1 is its caller, so the log tag is
		// the calling method's name, not queryDtlByUpCodeWx. It is captured in a final local so
		// the callback below can use the same tag.
		final String funcName = new Throwable().getStackTrace()[1].getMethodName();
		KLog.d(funcName + " data:" + param);

		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				listener.onFailure();
			}

			@Override
			public void onResponse(String st) {

				if (!StringUtils.isEmpty(st)) {
					KLog.d(funcName + " response:" + st);

					Class<T> packetResponseClass = GenericUtil.getResolvedType(listener, 0);
					T response = new Gson().fromJson(st, packetResponseClass);

					if (response != null && "200".equals(response.getCode())) {

						listener.onSuccess(response);
					} else {

						listener.onError(response == null ? "暂无数据" : response.getMsg());
					}

				} else {
					listener.onFailure();
				}

			}

		});
	}
	/**
	 * 查询小区列表
	 */
	@Override
	public <T extends BaseResponse> void queryHousingByPagingWx( String curPage,
																 String itemsPerPage,String housingBusinessId, String housingAreaCode,
																 final OnHttpListener<T> listeners) {
		// curPage and itemsPerPage are parsed to Integer, so they go into the JSON as numbers. A
		// null or non-numeric string throws NumberFormatException here, before any request is
		// sent.
		String param = HttpJsonParamUtil.getInstance().addParam("curPage", Integer.valueOf(curPage))
				.addParam("itemsPerPage", Integer.valueOf(itemsPerPage))
				.addParam("housingBusinessId", housingBusinessId)
				.addParam("housingAreaCode", housingAreaCode)
				.getJsonParam();

		String url = C.getBaseUrl() + C.APP_PAGED_COMMUNITIES;
		KLog.d("APP_PAGED_COMMUNITIES data:" + param);

		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}

			@Override
			public void onResponse(String st) {

				if (!StringUtils.isEmpty(st)) {
					KLog.d("APP_PAGED_COMMUNITIES response:" + st);

					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T response = new Gson().fromJson(st, packetResponseClass);

					if (response != null && "200".equals(response.getCode())) {
						listeners.onSuccess(response);

					} else {
						listeners.onError(response == null ? "暂无数据" : response.getMsg());
					}

				} else {
					listeners.onFailure();
				}

			}

		});
	}

	/**
	 * 查询banner数据
	 */
	@Override
	public <T extends BaseResponse> void queryCmuAppLbpYDD(String housingId, final OnHttpListener<T> listener) {
		String url = C.getBaseUrl() + C.APP_INDEX_BANNER;
		// The full URL is logged here, before the parameters are built. The other requests log
		// only the parameters.
		KLog.d("APP_INDEX_BANNER url > " + url);
		String param = HttpJsonParamUtil.getInstance().addParam("housingId", housingId).getJsonParam();
		KLog.d("APP_INDEX_BANNER data >" + param);
		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listener.onFailure();
			}

			@Override
			public void onResponse(String st) {

				if (!StringUtils.isEmpty(st)) {
					KLog.d("APP_INDEX_BANNER response >" + st);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listener, 0);
					T response = new Gson().fromJson(st, packetResponseClass);

					if (response != null && "200".equals(response.getCode())) {
						listener.onSuccess(response);
					} else {
						listener.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listener.onFailure();
				}
			}
		});
	}

	/**
	 * 获取消息列表
	 */
	@Override
	public <T extends BaseResponse> void getServiceMessages(String curPage, String itemsPerPage, String userId,
                                                            final OnHttpListener<T> listeners) {
		String url = C.getBaseUrl() + C.APP_USER_SERVICE_MESSAGE;
		String param = HttpJsonParamUtil.getInstance().addParam("curPage", curPage).
				addParam("itemsPerPage", itemsPerPage).addParam("userId", userId).getJsonParam();

		KLog.d("APP_USER_SERVICE_MESSAGE data > : " + param);

		// The same three values are sent twice, inside the JSON "data" field and as separate form
		// fields. Changing one set without the other changes what the server receives.
		OkHttpUtils.post().url(url).addParams("data", param).addParams("curPage", curPage)
				.addParams("itemsPerPage", itemsPerPage).addParams("userId", userId).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}

			@Override
			public void onResponse(String response) {
				// Here the raw body is logged before the empty check, so empty responses also show
				// up in the log.
				KLog.d("APP_USER_SERVICE_MESSAGE response > : " + response);
				if (!StringUtils.isEmpty(response)) {
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T result = new Gson().fromJson(response, packetResponseClass);

					if (result != null && "200".equals(result.getCode())) {
						listeners.onSuccess(result);
					} else {
						listeners.onError(result == null ? "暂无数据" : result.getMsg());
					}
				} else {
					listeners.onFailure();
				}
			}
		});

	}
	/**
     * 获取消息列表-新
     */
    @Override
    public <T extends BaseResponse> void getServiceMessagesNew(String curPage, String itemsPerPage, String userId,
           final OnHttpListener<T> listeners) {
        // This uses the same endpoint, parameters and result handling as getServiceMessages. The
        // two methods currently differ only in name.
        String url = C.getBaseUrl() + C.APP_USER_SERVICE_MESSAGE;
        String param = HttpJsonParamUtil.getInstance().addParam("curPage", curPage).
                addParam("itemsPerPage", itemsPerPage).addParam("userId", userId).getJsonParam();

        KLog.d("APP_USER_SERVICE_MESSAGE data > : " + param);

        OkHttpUtils.post().url(url).addParams("data", param).addParams("curPage", curPage)
                .addParams("itemsPerPage", itemsPerPage).addParams("userId", userId).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                listeners.onFailure();
            }

            @Override
            public void onResponse(String response) {
                KLog.d("APP_USER_SERVICE_MESSAGE response > : " + response);
                if (!StringUtils.isEmpty(response)) {
                    Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
                    T result = new Gson().fromJson(response, packetResponseClass);

                    if (result != null && "200".equals(result.getCode())) {
                        listeners.onSuccess(result);
                    } else {
                        listeners.onError(result == null ? "暂无数据" : result.getMsg());
                    }
                } else {
                    listeners.onFailure();
                }
            }
        });

    }

	/**
	 * 消息已读
	 */
	@Override
	public <T extends BaseResponse> void readServiceMessage(String userId, String ids, final OnHttpListener<T> listeners) {
		String url = C.getBaseUrl() + C.APP_USER_SET_READ_SERVICE_MESSAGE;
		String param = HttpJsonParamUtil.getInstance().addParam("userId", userId)
				.addParam("ids", ids).getJsonParam();
		KLog.d("APP_USER_SET_READ_SERVICE_MESSAGE data > : " + param);

		// userId and ids are sent both in the JSON and as form fields, the same as in
		// delServiceMessage.
		OkHttpUtils.post().url(url).addParams("data", param).addParams("userId", userId).addParams("ids", ids).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						listeners.onFailure();
					}

					@Override
					public void onResponse(String response) {
						KLog.d("APP_USER_SET_READ_SERVICE_MESSAGE response > : " + response);
						if (!StringUtils.isEmpty(response)) {
							Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
							T result = new Gson().fromJson(response, packetResponseClass);

							if (result != null && "200".equals(result.getCode())) {
								listeners.onSuccess(result);
							} else {
								listeners.onError(result == null ? "暂无数据" : result.getMsg());
							}
						} else {
							listeners.onFailure();
						}
					}

				});
	}
	/**
	 * 消息删除
	 */
	@Override
	public <T extends BaseResponse> void delServiceMessage(String userId, String ids, final OnHttpListener<T> listeners) {
		String url = C.getBaseUrl() + C.APP_USER_DELETE_SERVICE_MESSAGE;
		String param = HttpJsonParamUtil.getInstance().addParam("userId", userId)
				.addParam("ids", ids).getJsonParam();
		KLog.d("APP_USER_DELETE_SERVICE_MESSAGE data > : " + param);

		OkHttpUtils.post().url(url).addParams("data", param).addParams("userId", userId).addParams("ids", ids).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						listeners.onFailure();
					}

					@Override
					public void onResponse(String response) {
						KLog.d("APP_USER_DELETE_SERVICE_MESSAGE response > : " + response);
						if (!StringUtils.isEmpty(response)) {
							Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
							T result = new Gson().fromJson(response, packetResponseClass);

							if (result != null && "200".equals(result.getCode())) {
								listeners.onSuccess(result);
							} else {
								listeners.onError(result == null ? "暂无数据" : result.getMsg());
							}
						} else {
							listeners.onFailure();
						}
					}
				});
	}

	/**
	 * 未读数量统计
	 */
	@Override
	public <T extends BaseResponse> void queryUnReadStat(String userId, String housingId, final OnHttpListener<T> listeners) {
		String url = C.getBaseUrl() + C.APP_USER_UNREAD_COUNT;
		String param = HttpJsonParamUtil.getInstance().addParam("userId", userId)
				.addParam("housingId", housingId).getJsonParam();
		KLog.d("APP_USER_UNREAD_COUNT data > : " + param);
		// Both ids are repeated as form fields next to the JSON "data" field.
		OkHttpUtils.post().url(url).addParams("data", param).addParams("userId", userId)
				.addParams("housingId", housingId).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}
			@Override
			public void onResponse(String response) {
				KLog.d("APP_USER_UNREAD_COUNT response > : " + response);
				if (!StringUtils.isEmpty(response)) {
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T result = new Gson().fromJson(response, packetResponseClass);
					if (result != null && "200".equals(result.getCode())) {
						listeners.onSuccess(result);
					} else {
						listeners.onError(result == null ? "暂无数据" : result.getMsg());
					}
				} else {
					listeners.onFailure();
				}
			}

		});
	}

	/**
	 * 首页信息查询
	 */
	@Override
	public <T extends BaseResponse> void queryCmuAppJpsYDD(String isShow, String housingId, String nrType, String curPage, String itemsPerPage,
														   final OnHttpListener<T> listeners) {
		String url = C.getBaseUrl() + C.APP_INDEX_INFORMATION;
		String param;
		// nrType is left out of the JSON entirely when it is null or empty, rather than sent as an
		// empty value. The other four fields are always sent.
		if (!TextUtils.isEmpty(nrType)) {
			param = HttpJsonParamUtil.getInstance().addParam("isShow", isShow).addParam("housingId", housingId)
					.addParam("nrType", nrType).addParam("curPage", curPage).addParam("itemsPerPage", itemsPerPage).getJsonParam();
		} else {
			param = HttpJsonParamUtil.getInstance().addParam("isShow", isShow).addParam("housingId", housingId)
					.addParam("curPage", curPage).addParam("itemsPerPage", itemsPerPage).getJsonParam();
		}
		KLog.d("APP_INDEX_INFORMATION data > : " + param);

		OkHttpUtils.post().url(url).addParams("data", param).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}

			@Override
			public void onResponse(String st) {
				if (!StringUtils.isEmpty(st)) {
					KLog.d("APP_INDEX_INFORMATION response > : " + st);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T response = new Gson().fromJson(st, packetResponseClass);
					if (response != null && "200".equals(response.getCode())) {
						listeners.onSuccess(response);
					} else if (response != null && "300".equals(response.getCode())) {
						listeners.onSuccess(response);
					}else {
						listeners.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listeners.onFailure();
				}
			}
		});
	}

	/**
	 * 查询房屋服务订单
	 * @param userId
	 * @param orderStatus
	 * @param curPage
	 * @param itemsPerPage
	 * @param listeners
	 * @param <T>
	 */
	@Override
	public <T extends BaseResponse> void getHouseServiceOrder(String userId,String orderStatus,int curPage,int itemsPerPage, final OnHttpListener<T> listeners) {
		String url = C.getBaseUrl() + C.APP_USER_PROPERTY_HOUSESERVICE_ORDERS;
		// The int page values are converted to strings, so they go into the JSON as strings, not
		// numbers as in queryHousingByPagingWx. They are also repeated as form fields.
		String param = HttpJsonParamUtil.getInstance().addParam("userId", userId).addParam("orderStatus", orderStatus)
				.addParam("curPage", String.valueOf(curPage)).addParam("itemsPerPage", String.valueOf(itemsPerPage)).getJsonParam();
		KLog.d("getHouseServiceOrder data > : " + param);
		OkHttpUtils.post().url(url).addParams("data", param).addParams("userId", userId)
				.addParams("orderStatus", orderStatus).addParams("curPage", String.valueOf(curPage))
				.addParams("itemsPerPage", String.valueOf(itemsPerPage)).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}

			@Override
			public void onResponse(String st) {
				if (!StringUtils.isEmpty(st)) {
					KLog.d("getHouseServiceOrder response > : " + st);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T response = new Gson().fromJson(st, packetResponseClass);
					// Both "200" and "300" count as success for this request. Any other code goes
					// to onError with the server's msg.
					if (response != null && ("200".equals(response.getCode()) || "300".equals(response.getCode()))) {
						listeners.onSuccess(response);
					} else {
						listeners.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listeners.onFailure();
				}
			}
		});
	}

	/**
	 * 新增家政服务订单
	 * @param userId
	 * @param serviceId
	 * @param problemDesc
	 * @param contactName
	 * @param contactPhone
	 * @param contactAddr
	 * @param preTime
	 * @param problemPhoto
	 * @param orderMemo
	 * @param listeners
	 * @param <T>
	 */
	@Override
	public <T extends BaseResponse> void addHousekeepingOrder(String userId,String serviceId,String serviceSpecsId,
															  String problemDesc
            , String contactName,String contactPhone,String contactAddr,String preTime,String problemPhoto,String orderMemo
			, final OnHttpListener<T> listeners) {
		String url = C.getBaseUrl() + C.APP_PROPERTY_HOUSESER_PREORDER;
		String param = HttpJsonParamUtil.getInstance().addParam("userId", userId).addParam("serviceId", serviceId)
				.addParam("serviceSpecsId", serviceSpecsId).addParam("problemDesc", problemDesc)
				.addParam("contactName", contactName).addParam("contactPhone", contactPhone).addParam("contactAddr", contactAddr)
				.addParam("preTime",preTime).addParam("problemPhoto", problemPhoto).addParam("orderMemo", orderMemo).getJsonParam();
		KLog.d("APP_PROPERTY_HOUSESER_PREORDER data > : " + param);
		// Every order field is sent twice, in the JSON and as a form field. A new field has to be
		// added in both places to reach the server the same way.
		OkHttpUtils.post().url(url).addParams("data", param).addParams("userId", userId)
				.addParams("serviceId", serviceId).addParams("serviceSpecsId", serviceSpecsId).addParams("problemDesc", problemDesc)
				.addParams("contactName", contactName).addParams("contactPhone", contactPhone).addParams("contactAddr", contactAddr)
				.addParams("preTime", preTime).addParams("problemPhoto", problemPhoto).addParams("orderMemo", orderMemo)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listeners.onFailure();
			}

			@Override
			public void onResponse(String st) {
				if (!StringUtils.isEmpty(st)) {
					KLog.d("APP_PROPERTY_HOUSESER_PREORDER response > : " + st);
					Class<T> packetResponseClass = GenericUtil.getResolvedType(listeners, 0);
					T response = new Gson().fromJson(st, packetResponseClass);
					if (response != null && "200".equals(response.getCode()) ) {
						listeners.onSuccess(response);
					} else {
						listeners.onError(response == null ? "暂无数据" : response.getMsg());
					}
				} else {
					listeners.onFailure();
				}
			}
		});
	}
}
