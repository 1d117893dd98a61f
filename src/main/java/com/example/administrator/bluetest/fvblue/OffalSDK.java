/*
 * Coordinates Bluetooth lock managers, a local database and an HTTP helper, and forwards every
 * manager callback to each registered FVListener. Callers take the shared instance from
 * getInstance, call init before anything else, then store the tenant URL and token so that key
 * downloads and record uploads can build their requests. Unlock results may be saved as records
 * and uploaded, and the database ready flag keeps only one upload batch outstanding at a time. One
 * HTTP callback sorts responses by the "action" parameter, and decrypt checks a DES-encrypted JSON
 * token against a fixed code and today's date.
 */
package com.example.administrator.bluetest.fvblue;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Base64;

import com.example.administrator.bluetest.fvblue.Listener.FVListener;
import com.example.administrator.bluetest.fvblue.bluemanager.FVBuleManager;
import com.example.administrator.bluetest.fvblue.bluemanager.Listener.BuleListener;
import com.example.administrator.bluetest.fvblue.bluemanager.data.BleDevice;
import com.example.administrator.bluetest.fvblue.buleSocket.BlueSocketManger;
import com.example.administrator.bluetest.fvblue.database.DataBase;
import com.example.administrator.bluetest.fvblue.http.HttpException;
import com.example.administrator.bluetest.fvblue.http.HttpRequestCallback;
import com.example.administrator.bluetest.fvblue.http.HttpRequestUtil;
import com.example.administrator.bluetest.fvblue.http.NetUtil;
import com.example.administrator.bluetest.fvblue.http.State;
import com.example.administrator.bluetest.fvblue.http.bean.DeviceInfo;
import com.example.administrator.bluetest.fvblue.http.bean.Key;
import com.example.administrator.bluetest.fvblue.http.bean.Record;
import com.example.administrator.bluetest.fvblue.http.bean.RecordResponse;
import com.example.administrator.bluetest.fvblue.http.okhttp3.Call;
import com.example.administrator.bluetest.fvblue.http.okhttp3.MediaType;
import com.example.administrator.bluetest.fvblue.http.okhttp3.RequestBody;
import com.example.administrator.bluetest.fvblue.http.timeUtil;
import com.example.administrator.bluetest.fvblue.locationmanager.listener.LocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class OffalSDK {

    private Context context;

    private  Gson gson;

    /**
     * Created lazily and set back to null by destroy, so the next getInstance after destroy builds
     * a fresh object that needs init again.
     */
    private static OffalSDK offalSDK;


    /**
     * Listeners are notified in the order they were registered, and every fan-out loop below skips
     * null entries.
     */
    private List<FVListener> fvListeners = new ArrayList<>();

    /**
     * Only constructs the object; dataBase, fvBuleManager and the other collaborators stay null
     * until init runs.
     */
    public static OffalSDK getInstance(){

        if(offalSDK==null){
            offalSDK = new OffalSDK();
        }

        return offalSDK;
    }


    private  DataBase dataBase;
    private  FVBuleManager fvBuleManager;
    private  HttpRequestUtil httpRequestUtil = null;
    private BlueSocketManger blueSocketManger;
    /**
     * Upload attempts a record may fail before it is dropped; it is compared with record.Count
     * when the upload response is handled.
     */
    private final int MaxReportCount = 3;

    /**
     * False by default, so unlock results are not written as records until
     * setAutoReportRecord(true) is called.
     */
    private boolean autoReportRecord = false;


    /**
     * The same buleListener is handed to both fvBuleManager and blueSocketManger, so results from
     * either unlock path reach the same listener fan-out.
     */
    public void init(Application context){

        this.context = context;

        gson = new Gson();

        dataBase = new DataBase(context);

        fvBuleManager = FVBuleManager.getInstance();
        fvBuleManager.init(context);
        fvBuleManager.setBuleListener(buleListener);

        blueSocketManger = new BlueSocketManger();
        blueSocketManger.setBuleListener(buleListener);

        httpRequestUtil = HttpRequestUtil.getInstance();



    }


    /**
     * Stored per tenant code; getUrl and getAccessToken later look these values up by that same
     * code.
     */
    public void setAccessTokenAndUrlAndTenantCode(String access_token,String url,String tenantCode){

        dataBase.setDataInfo(tenantCode,url,access_token);

    }

    public void addFvListener(FVListener fvListener){
        this.fvListeners.add(fvListener);
    }

    public void removeFvListener(FVListener fvListener){
        fvListeners.remove(fvListener);
    }



    /**
     * Type 30 routes the unlock through blueSocketManger and every other type through
     * fvBuleManager.ImmediateUnlock; both use the key's BluetoothModuleAddress.
     */
    public void UnlockByMac(Key key,int type){

        if(type==30){
            blueSocketManger.unlock(key,key.BluetoothModuleAddress);
        }else {
            fvBuleManager.ImmediateUnlock(key,key.BluetoothModuleAddress);
        }

    }

    public void UnlockByName(Key key){
        fvBuleManager.UnLock(key);
    }


    public void getLocation(){

    }


    //直接开锁
    public void OfflineUnlock(Key key , String BluetoothModuleName){

        // Passes the caller's module name together with the key's MACAddress, unlike UnlockByMac,
        // which uses BluetoothModuleAddress.
        fvBuleManager.ImmediateUnlock(key,BluetoothModuleName,key.MACAddress);

    }


    //获取设备
    public void getDeviceList(){

        // Listeners receive the list through onGetDeviceList when the manager calls
        // buleListener.DEVICES.
        fvBuleManager.getDevices();

    }


    //重启蓝牙设备
    public void ReSetDevice(Key key,String BluetoothModuleAddress){

        fvBuleManager.Reset(key,BluetoothModuleAddress);

    }


    /**
     * Adapter shared by both Bluetooth managers; each callback loops over fvListeners and forwards
     * the result to the matching FVListener method.
     */
    private  BuleListener buleListener = new BuleListener() {
        @Override
        public void get(byte[] buffer) {

        }

        @Override
        public void Send(byte[] bytes) {

        }

        @Override
        public void UnLock(boolean success ,Key key,int WorkType) {



            // Every listener hears the unlock outcome before any record work happens, whatever the
            // WorkType.
            for (int i =0 ;i<fvListeners.size();i++){
                if(fvListeners.get(i)!=null) {
                    fvListeners.get(i).onDeviceUnLock(success);
                }

            }

            // WorkType 1 and 3 end here, so no record is stored or uploaded for them.
            if(WorkType == 1 || WorkType ==3)
            {
                return;
            }

            if(autoReportRecord)//自动上报记录
            {
                // Built from the key's fields with AccessWay fixed at 29; AccessResult is 1 for
                // success and 0 for failure.
                Record record = new Record();
                record.PersonnelName = key.PersonnelName;
                record.tenantCode = key.TenantCode;
                record.LocalDirectory = key.LocalDirectory;
                record.OpenDoorTime =  timeUtil.getTime();
                record.AccessWay = 29;
                record.AccessResult =success?1:0;

                // Saved before the network check, so a record made while offline stays queued and
                // goes out with a later upload.
                dataBase.intoRecord(record);

                // A state of -1 is treated as no network. Because RecordReport is called only from
                // this spot, queued records are sent only after a later unlock.
                if(NetUtil.getNetWorkState(context) !=-1){

                    RecordReport();
                }
            }

        }

        @Override
        public void DEVICES(List<BleDevice> devices) {

            for (int i =0 ;i<fvListeners.size();i++){

                if(fvListeners.get(i)!=null){

                    fvListeners.get(i).onGetDeviceList(devices);
                }

            }
        }

        @Override
        public void ReSet(boolean success) {

            for (int i =0 ;i<fvListeners.size();i++){
                if(fvListeners.get(i)!=null) {
                    fvListeners.get(i).OnReSetDevice(success);
                }

            }
        }

        @Override
        public void Load(DeviceInfo deviceInfo) {

            for (int i =0 ;i<fvListeners.size();i++){
                if(fvListeners.get(i)!=null) {
                    fvListeners.get(i).onLoadDeviceInfo(deviceInfo);
                }

            }
        }

        @Override
        public void Set(boolean success) {

            for (int i =0 ;i<fvListeners.size();i++){
                if(fvListeners.get(i)!=null) {
                    fvListeners.get(i).onSetDeviceInfo(success);
                }

            }
        }

    };


    /**
     * Turns location events into onGetLocation calls: State code 0 with coordinates on success,
     * code 1 with the "fail" message on failure.
     */
    private  LocationListener locationListener = new LocationListener() {
        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onPermissionGranted(boolean hasPermission) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationFailed(int errorCode) {

            for (int i =0 ;i<fvListeners.size();i++){
                if(fvListeners.get(i)!=null) {

                    // errorCode is not passed on; listeners see only code 1 without coordinates.
                    fvListeners.get(i).onGetLocation(new State.Builder().setCode(1).setMSG("fail").build());
                }

            }

        }

        @Override
        public void onLocationChanged(Location location) {

            for (int i =0 ;i<fvListeners.size();i++){
                if(fvListeners.get(i)!=null) {
                    fvListeners.get(i).onGetLocation(new State.Builder().setCode(0).setMSG("定位成功")
                            .build(),location.getLatitude(),location.getLongitude());
                }
            }



        }

        @Override
        public void onProcessTypeChanged(int processType) {

            // Only processType 1 is reported, as a failure; other values are ignored.
            if (processType == 1) {

                for (int i =0 ;i<fvListeners.size();i++){

                    if(fvListeners.get(i)!=null) {
                        fvListeners.get(i).onGetLocation(new State.Builder().setCode(1).setMSG("fail").build());
                    }

                }
            }


        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };



    //上报记录，每条记录只能上传3次，上传失败定为1次
    private void RecordReport(){

        // The ready flag is false while a batch is outstanding, so overlapping calls return at
        // once. Each early exit below sets it back to true, because a flag left false would block
        // every later upload.
        if(!dataBase.getReady())
        {
            return;
        }
        dataBase.setReady(false);

        List<String> tenantCodes = dataBase.group();

        if(tenantCodes.size() ==0 ){
            dataBase.setReady(true);
            return;
        }
        // Only the first tenant code's records are sent per call; records of other tenants wait
        // for later calls.
        String tenantCode = tenantCodes.get(0);

        List<Record> records = dataBase.viewPreson(tenantCode);

        if(records==null){
            dataBase.setReady(true);
            return;
        }

        // The whole list is serialized as one JSON array request body.
        String record = gson.toJson(records);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(JSON, record);

        final Map<String, String> map = new HashMap<>();
        // The action tag comes back in the params of onResponse, so the shared callback can tell
        // an upload apart from a key request.
        map.put("action", "RecordUpLoadAction");

        String url = dataBase.getUrl(tenantCode);

        if(url==null){
            dataBase.setReady(true);
            return;
        }

        // The endpoint path is appended to the tenant's stored base URL.
        url = url+"/api/BluetoothAccessRecord";


        // The token is sent with a "Bearer " prefix; the response or failure is handled by
        // httpRequestCallback, which releases the ready flag.
        httpRequestUtil.postRequest(context,url,body,"Bearer "+dataBase.getAccessToken(tenantCode),httpRequestCallback,map);

    }


    /**
     * tenantCode and PersonnelName travel in the params so onResponse can stamp them onto every
     * returned key.
     */
    public void getKeyPackage( String tenantCode , String PersonnelName){

        String url = dataBase.getUrl(tenantCode)+"/api/userdoors?tenantcode="+tenantCode;

        Map<String, String> map = new HashMap<>();
        map.put("action", "KeyPackageAction");
        map.put("tenantCode",tenantCode);
        map.put("PersonnelName",PersonnelName);

        httpRequestUtil.getRequest(context,url,dataBase.getAccessToken(tenantCode),httpRequestCallback,map);

    }

    /**
     * 获取本地缓存的锁
     */
    public List<Key> getOfflineKeyPackage(){
        // Returns the keys stored by the most recent successful key package response.
        return dataBase.getKeys();
    }

    //设置蓝牙设备参数
    public void setDeviceInfo(Key key , String BluetoothModuleAddress ,String value){
        // The outcome reaches listeners through buleListener.Set as onSetDeviceInfo.
        fvBuleManager.Set(key,BluetoothModuleAddress,value);

    }

    /**
     * 自动上传开门记录
     */
    public void setAutoReportRecord(boolean autoReportRecord){
        this.autoReportRecord = autoReportRecord;
    }


    //获取设备参数
    public void LoadDeviceInfo(Key key , String BluetoothModuleAddress){

        // The loaded data reaches listeners through buleListener.Load as onLoadDeviceInfo.
        fvBuleManager.Load(key,BluetoothModuleAddress);
    }


    /**
     * Handles every request: success is sorted by the "action" entry in params, failure by
     * HttpException.getAction.
     */
    private HttpRequestCallback httpRequestCallback = new HttpRequestCallback<String>() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onResponse(String response,Map<String,String> params ) {

            String action = params.get("action");

            switch (action)
            {
                case "KeyPackageAction":
                    String PersonnelName = params.get("PersonnelName");
                    String tenantCode = params.get("tenantCode");

                    // The TypeToken keeps the element type that erasure would lose, so Gson builds
                    // Key objects instead of generic maps.
                    Type type = new TypeToken<ArrayList<Key>>(){}.getType();

                    List<Key> keys = gson.fromJson(response,type);

                    // The server's keys are given the tenant and person from the request params
                    // before they are cached.
                    for (int i =0;i<keys.size();i++)
                    {
                        keys.get(i).TenantCode = tenantCode;
                        keys.get(i).PersonnelName = PersonnelName;
                    }
                    // The cache is cleared through deleteKeys before the new keys are inserted, so
                    // the cache is replaced rather than merged.
                    dataBase.deleteKeys();
                    dataBase.intoKeys(keys);
                    for (int i =0 ;i<fvListeners.size();i++){
                        if(fvListeners.get(i)!=null) {

                            fvListeners.get(i).onGetKeyPackage(keys);

                        }

                    }

                    break;
                case "RecordUpLoadAction":

                    // A null response releases the ready flag without touching any stored record.
                    if(response==null){
                        dataBase.setReady(true);
                        return;
                    }

                    Type recordType = new TypeToken<ArrayList<RecordResponse>>(){}.getType();

                    List<RecordResponse> recordResponses = gson.fromJson(response,recordType);


                    for (RecordResponse resposne: recordResponses)
                    {
                        // Code -1 marks a failed record. Example: with Count 2 the record is
                        // updated to 3, and the next failure sees 3 >= 3 and deletes it. Any other
                        // code counts as accepted, and the record is deleted.
                        if(resposne.Code==-1){
                            Record record = dataBase.getRecord(resposne.EventID);
                            if(record.Count >= MaxReportCount)
                            {
                                dataBase.delete(resposne.EventID);
                            }else {

                                dataBase.update(resposne.EventID,record.Count+1);
                            }


                        }else {
                            dataBase.delete(resposne.EventID);
                        }


                    }

                    // Released only after every response has been applied, so the next
                    // RecordReport reads the updated counts.
                    dataBase.setReady(true);

                    for (int i =0 ;i<fvListeners.size();i++){
                        if(fvListeners.get(i)!=null) {
                            // Any upload response, including one listing failed records, reports
                            // the connection as up.
                            fvListeners.get(i).onConnectionChanged(true);
                        }

                    }

                    break;
            }

        }


        @Override
        public void onFailure(Call call, HttpException e) {

            String action = e.getAction();


            switch (action)
            {
                // Listeners get null in place of a key list, and the cached keys are left as they
                // were.
                case "KeyPackageAction":

                    for (int i =0 ;i<fvListeners.size();i++){
                        if(fvListeners.get(i)!=null) {

                            fvListeners.get(i).onGetKeyPackage(null);

                        }

                    }
                    break;
                case "RecordUpLoadAction":

                    // The records stay stored with unchanged counts, so a failed request does not
                    // use up any retries and the whole batch is sent again next time.
                    dataBase.setReady(true);

                    for (int i =0 ;i<fvListeners.size();i++){
                        if(fvListeners.get(i)!=null) {
                            fvListeners.get(i).onConnectionChanged(false);
                        }

                    }

                    break;

            }

        }

        @Override
        public void onStart() {

        }

    };


    /**
     * Clears the static instance, so later getInstance calls return a new object, while references
     * to this object keep a null gson.
     */
    public void destroy(){

        gson = null;

        fvBuleManager.destroy();

        dataBase.destroy();

        fvListeners.clear();

        offalSDK = null;
        fvListeners.clear();
    }



    /**
     * Returns 0 only when the token decrypts to JSON whose Code equals the fixed string and whose
     * Time equals today in yyyy-MM-dd form. A decrypt failure, an empty Code, a missing field
     * (JSONException) or any other date gives -1.
     */
    public int decrypt(String code,String token){

        String data = decryptDES(code,token);
        if(data==null||data.isEmpty()){
            return -1;
        }

        try {


            JSONObject jsonObject = new JSONObject(data);

            if(jsonObject.getString("Code").isEmpty()){
                return -1;
            }else {
                if(jsonObject.getString("Code").equals("examplevendor")){

                    String time = jsonObject.getString("Time");
                    Date date = new Date();//获取当前时间

                    // Formats with the device's default time zone, so Time must match the local
                    // calendar date.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    if(simpleDateFormat.format(date).equals(time)){

                        return 0;
                    }else {

                        return -1;
                    }

                }else {

                    return -1;

                }
            }

        } catch (JSONException e) {

        }

        return -1;
    }



    /**
     * Eight bytes, matching the DES block size that CBC mode needs for its IV.
     */
    private byte[] rgbIVConst = new byte[]{(byte) 120, (byte) 52, (byte) 154, (byte) 235, (byte) 141, (byte) 252, (byte) 205, (byte) 218};
    // 解密方法(传递密文及密钥);
    public String decryptDES(String data, String key) {




        try {
            byte[] mContent = Base64.decode(data, Base64.DEFAULT);

            IvParameterSpec iv = new IvParameterSpec(rgbIVConst);

            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");



            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, keySpec,iv);

            byte[] result = cipher.doFinal(mContent);

            // The plaintext is decoded with the platform default charset.
            return new String(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }



}
