/*
 * Runs the employee account screen. It loads the staff list from a SOAP web service into a
 * pull-to-refresh list, then handles the row actions the adapter reports through YgzhglObserver:
 * activate, set role, set management range, change role, leave, move store, reset password and
 * delete. Every request goes through upLoadAsy, which calls the service on a new thread and routes
 * the reply text by an integer tag to one of the handlers handler1 to handler13 on the main
 * thread. Row actions index the shared getUserMemberBean by adapter position, and several dialogs
 * read their results back from PrefUtil keys such as person_send, person_send2 and regsendpar1 to
 * regsendpar3. Confirm buttons that need a consultant id rely on an earlier GetServer reply (tag
 * 10) having filled getServerBean.
 */
package com.dranonex.jcycrm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.YgzhglAdapter;
import com.dranonex.jcycrm.application.MyApplication;
import com.dranonex.jcycrm.model.AreaBean;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetServerBean;
import com.dranonex.jcycrm.model.GetStoreBean;
import com.dranonex.jcycrm.model.GetUserMemberBean;
import com.dranonex.jcycrm.model.RoleBean;
import com.dranonex.jcycrm.observer.YgzhglObserver;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.CustomDialogWebReg;
import com.dranonex.jcycrm.utils.CustomDialogYg;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.Map2JsonAddUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.DialogMultiChoice;
import com.dranonex.jcycrm.widget.DialogSingleChoice;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
* 员工账户管理
 *
*/
public class YgzhglActivity extends BaseActivity implements YgzhglObserver {

	@BindView(R.id.tv_head_callBack)
	ImageView tvHeadCallBack;
	@BindView(R.id.tv_head_title)
	TextView tvHeadTitle;
	@BindView(R.id.tv_head_rightBtn)
	ImageView tvHeadRightBtn;
    /**
     * Pull-to-refresh list whose inner ListView receives the adapter; its refresh listener reloads
     * the whole staff list.
     */
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    /**
     * Rebuilt from scratch by handler10 on each GetServer reply, parallel to gwNameList and
     * excluding the employee currently being acted on.
     */
    private List<String> gwIdList;
	private List<String> gwNameList;
	/**
	 * Last parsed GetUserMember reply. Row callbacks index getData() with the adapter position, so
	 * it must be loaded before any row action fires.
	 */
	private GetUserMemberBean getUserMemberBean;
	private YgzhglAdapter ygzhglAdapter;
	private RoleBean roleBean;
	/**
	 * Shared by the result handlers 3 to 7, 9 and 13; each reply overwrites it.
	 */
	private ErrorBean errorBean;
    private ListView lv;
	private GetStoreBean getStoreBean;
	/**
	 * Compared with server names in handler10 when intoType is "0", so the departing employee is
	 * left out of the handover candidates.
	 */
	private String itemZcLzTvName;//正常离职的item名字
	private String itemZcSzTvName;//正常晋升的item名字
	private String itemZcQdTvName;//迁店的item名字
	private GetServerBean getServerBean;
	private AreaBean areaBean;
	/**
	 * Chooses which name handler10 filters out: "0" for leave, "1" for role change, "4" for store
	 * move. Any other value leaves the consultant list empty.
	 */
	private String intoType;
	/**
	 * Role text of the consultant being moved; handler8's confirm button uses it to decide whether
	 * a handover consultant id is sent.
	 */
	private String qdAct;// 迁移的岗位


	/**
	 * Binds views before initView runs, because initView uses ptrlv straight away.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sjjl);
		ButterKnife.bind(this);
		initHead();
		initView();
	}

	/**
	 * Sets the title text, and the back arrow finishes this activity.
	 */
	private void initHead(){
		InitTitleLayout.getInstance().initByActivity(this, getResources().getString(R.string.title_ygzhgl), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		}, 0, null);
	}

	/**
	 * Entry point for every reload. It runs at start-up, after each successful action handler and
	 * on any pull gesture. It re-attaches the refresh listener and requests GetUserMember for the
	 * logged-in uid, whose reply goes to handler1 through tag 1.
	 */
	private void initView(){
        ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
        //首先...获取人员管理
		showLoadingDialog(getResources().getString(R.string.loading_data));
		HashMap<String, String> hashMap = new HashMap<>();
		// uid comes from preferences and falls back to "" when none is stored.
		hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
		upLoadAsy(hashMap, "GetUserMember", 1);
	}

	/**
	 * WebServices访问
	 */
	private void upLoadAsy(final HashMap<String, String> properties, final String mothodName, final int i) {

		// Each request gets its own thread, so the blocking HTTP call stays off the main thread.
		// Nothing cancels or orders these threads, so replies reach their handlers in the order
		// the server finishes them, not the order they were sent.
		new Thread(new Runnable() {
			@Override
			public void run() {
				org.ksoap2.serialization.SoapObject rpc;
				java.lang.String mothodUrl;
				final java.lang.String nameSpace = "http://tempuri.org/";
				final java.lang.String webServiceUrl = "http://crm.example:9091/WebServices/AppService.asmx";
				// The SOAPAction header is the namespace followed by the method name, for example
				// the namespace plus "GetServer".
				mothodUrl = nameSpace + mothodName;
				rpc = new SoapObject(nameSpace, mothodName);

				// With null properties the method is called with no parameters. HashMap iteration
				// order is unspecified, so parameter order in the request can vary between calls.
				if (properties != null){
					for (Map.Entry<String, String> entry : properties.entrySet()) {
						rpc.addProperty(entry.getKey(), entry.getValue());
					}
				}

				// The envelope uses the ksoap2 VER10 version constant, with the request object as
				// both bodyOut and output object.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER10);

				envelope.bodyOut = rpc;
				// ksoap2's dotNet flag writes parameters in the style that .NET-hosted ASMX
				// services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(rpc);

				HttpTransportSE transportSE = new HttpTransportSE(webServiceUrl);
				// Transport and parse exceptions are only printed. The code then falls through to
				// the bodyIn check, which routes any missing reply to the error path.
				try {
					transportSE.call(mothodUrl, envelope);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}

				// A SoapFault or null body is not a SoapObject, so both end up as null here and
				// take the error branch.
				org.ksoap2.serialization.SoapObject so = envelope.bodyIn instanceof org.ksoap2.serialization.SoapObject ? (org.ksoap2.serialization.SoapObject) envelope.bodyIn : null;
				if (so == null) {
					dismissLoadingDialog();
					// The extra thread only posts the empty message; handlerError still runs on
					// the main thread where it was created.
					new Thread(new Runnable() {
						@Override
						public void run() {
							handlerError.sendEmptyMessage(0);
						}
					}).start();
				} else {
					// The first property of the reply is the JSON text that each handler parses
					// with GsonUtil.
					java.lang.String rsp = so.getProperty(0).toString();
					// Tag map: 1 GetUserMember, 2 GetControlRole, 3 CheckUser activate, 4
					// CheckUser leave, 5 SetUserPwd, 6 CheckUser role change, 7 DeleteUser, 8
					// GetStore for store move, 9 MoveStore, 10 GetServer, 11 GetStore for store
					// ranges, 12 GetArea, 13 SetUserArea. A tag outside 1 to 13 drops the reply.
					if (i == 1) {
						Message m = handler1.obtainMessage();
						m.obj = rsp;
						handler1.sendMessage(m);
					} else if (i == 2) {
						Message m = handler2.obtainMessage();
						m.obj = rsp;
						handler2.sendMessage(m);
					} else if (i == 3) {
						Message m = handler3.obtainMessage();
						m.obj = rsp;
						handler3.sendMessage(m);
					} else if (i == 4) {
						Message m = handler4.obtainMessage();
						m.obj = rsp;
						handler4.sendMessage(m);
					} else if (i == 5) {
						Message m = handler5.obtainMessage();
						m.obj = rsp;
						handler5.sendMessage(m);
					} else if (i == 6) {
						Message m = handler6.obtainMessage();
						m.obj = rsp;
						handler6.sendMessage(m);
					} else if (i == 7) {
						Message m = handler7.obtainMessage();
						m.obj = rsp;
						handler7.sendMessage(m);
					} else if (i == 8) {
						Message m = handler8.obtainMessage();
						m.obj = rsp;
						handler8.sendMessage(m);
					} else if (i == 9) {
						Message m = handler9.obtainMessage();
						m.obj = rsp;
						handler9.sendMessage(m);
					} else if (i == 10) {
						Message m = handler10.obtainMessage();
						m.obj = rsp;
						handler10.sendMessage(m);
					} else if (i == 11) {
						Message m = handler11.obtainMessage();
						m.obj = rsp;
						handler11.sendMessage(m);
					} else if (i == 12) {
						Message m = handler12.obtainMessage();
						m.obj = rsp;
						handler12.sendMessage(m);
					} else if (i == 13) {
						Message m = handler13.obtainMessage();
						m.obj = rsp;
						handler13.sendMessage(m);
					}

				}
			}
		}).start();
	}

	/**
	 * Handles the staff list. With code 0 and an empty list it shows a toast, binds an adapter
	 * over the empty bean and ends the refresh. With a non-empty list it enables both pull
	 * directions, binds a new adapter and chains GetControlRole (tag 2), whose handler ends the
	 * refresh. A non-zero code shows the server message.
	 */
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.e("|--获取员工管理的人员--|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();

				getUserMemberBean = GsonUtil.parseJson(msg.obj.toString(), GetUserMemberBean.class);
				if (getUserMemberBean !=null){
					// Code 0 means success throughout this screen's replies; any other code
					// carries a message from the server.
					if (getUserMemberBean.getCode()==0){//状态成功
						if (getUserMemberBean.getData()!=null){
							if (getUserMemberBean.getData().size() == 0){
								Toast.makeText(YgzhglActivity.this, "暂无员工数据", Toast.LENGTH_SHORT).show();
								ygzhglAdapter = new YgzhglAdapter(YgzhglActivity.this,getUserMemberBean, YgzhglActivity.this);
								lv=ptrlv.getRefreshableView();
								lv.setAdapter(ygzhglAdapter);
								// For an empty list the refresh animation is ended here, because
								// no role request is chained.
								new ListViewOnFinish().execute();
							}else{
								//刷新
								getUserMemberBean = GsonUtil.parseJson(msg.obj.toString(), GetUserMemberBean.class);
                                ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
                                // Both pull directions are enabled, and both reload the full list
                                // through initView rather than loading more pages.
                                ptrlv.setMode(PullToRefreshBase.Mode.BOTH);//可下拉刷新，可上滑加载更多
								ygzhglAdapter = new YgzhglAdapter(YgzhglActivity.this,getUserMemberBean, YgzhglActivity.this);
                                lv=ptrlv.getRefreshableView();
                                lv.setAdapter(ygzhglAdapter);

								// Roles are requested only when staff exist, so roleBean keeps its
								// previous value or stays null after an empty list.
								HashMap<String, String> hashMap = new HashMap<>();
								hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
								hashMap.put("agencyid", PrefUtil.getString(YgzhglActivity.this, "agencyid", ""));
								upLoadAsy(hashMap, "GetControlRole", 2);
							}
						}
					}else{
						Toast.makeText(YgzhglActivity.this, getUserMemberBean.getMsg(), Toast.LENGTH_SHORT).show();
					}

				}else{
					// When the reply does not parse as GetUserMemberBean, it is parsed again as an
					// ErrorBean; toastError falls back to a generic message if that also yields
					// nothing.
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};
	/**
	 * Has no background work. Its only effect is to call onRefreshComplete from onPostExecute on
	 * the main thread after the current message has finished; the null check covers an unbound
	 * list view.
	 */
	private class ListViewOnFinish extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (ptrlv != null) {
                ptrlv.onRefreshComplete();
            }
        }
    }
	/**
	 * Lets the user pick a role for a pending-activation row. The position is kept in mPosDjhGw,
	 * and the chosen role is kept in sendDjhGw and written into that row's text view.
	 */
	@Override
	public void itemDjhGw(View view, int pos) {
		LogUtil.e("--待激活 岗位--", "" + pos);
		mPosDjhGw = pos;
		// Needs roles loaded by handler2; without them only a toast is shown.
		if (roleBean!=null&&roleBean.getData()!=null&&roleBean.getData().size() != 0){
			DialogSingleChoice djhGwSend = new DialogSingleChoice(YgzhglActivity.this, "选 择 角 色", roleBean.getData());
			djhGwSend.setCallBackListener(new DialogSingleChoice.CallBackListener() {
				@Override
				public void getContent(String data, int Pos) {
					LogUtil.e("Pop-", Pos+ "<->"+ data);
					LogUtil.e("-View->", lv.getChildAt(mPosDjhGw - lv.getFirstVisiblePosition()+1)+"");
					// Converts the adapter position to a child index shifted by one row; for
					// example pos 5 with first visible position 3 gives child 3. The row must
					// still be on screen when the choice is made.
					View view1 = lv.getChildAt(mPosDjhGw - lv.getFirstVisiblePosition()+1);
					sendDjhGw = data;
					((TextView) view1.findViewById(R.id.tv_djh_xzyg)).setText(sendDjhGw);
				}
			});
			djhGwSend.setCanceledOnTouchOutside(true);// 设置点击周围可取消
			djhGwSend.show();

		}else{
			Toast.makeText(YgzhglActivity.this, "暂无角色可选", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Role picked in itemDjhGw. It applies only while mPosDjhGw matches the row being activated.
	 */
	private String sendDjhGw = "";
	@Override
	public void itemDjhcRz(View view, int pos) {
		LogUtil.e("--待激活 认证--", pos+"申请的岗位是 "+getUserMemberBean.getData().get(pos).getAct());
		String act = mPosDjhGw == pos ? sendDjhGw : "";
		if (StringUtils.isEmpty(act)){
			act = getUserMemberBean.getData().get(pos).getAct();
		}
		if (StringUtils.isEmpty(act)){
			Toast.makeText(YgzhglActivity.this, "请选择认证角色", Toast.LENGTH_SHORT).show();
		}else{
			LogUtil.e("---认证-", ""+sendDjhGw);
			showLoadingDialog(getResources().getString(R.string.loading_data));
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
			hashMap.put("tid", getUserMemberBean.getData().get(pos).getTid());
			// checkstate values used on this screen: "1" activate, "3" leave, "4" role change.
			hashMap.put("checkstate","1");
			hashMap.put("act", act);
			upLoadAsy(hashMap, "CheckUser", 3);
			LogUtil.e("--temp-认证--", "tid="+getUserMemberBean.getData().get(pos).getTid());
		}
	}

	/**
	 * Sets the management range by the row's role text, and the first match wins. A role
	 * containing "销售经理" (sales manager) gets a store multi-choice through GetStore tag 11. One
	 * containing "区域" (region) gets the region dialog and then SetUserArea. One containing "战区"
	 * (war zone) gets the zone list through GetArea tag 12. Any other role does nothing.
	 */
	@Override
	public void itemDjhGlfw(View view, int pos) {
		LogUtil.e("-----经理--认证--", "管理范围");
		if (getUserMemberBean.getData().get(pos).getAct().contains("销售经理")){
			// mPos tells handler11 which row's tid and current stores to use when the reply
			// arrives.
			mPos = pos;
			showLoadingDialog(getResources().getString(R.string.loading_data));
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("agencyid", PrefUtil.getString(YgzhglActivity.this, "agencyid", ""));
			upLoadAsy(hashMap, "GetStore", 11);
		}else if (getUserMemberBean.getData().get(pos).getAct().contains("区域")){
			new CustomDialogWebReg.Builder(YgzhglActivity.this)
					.setTitle("选择管辖范围")
					.setMessage("gl,"+getUserMemberBean.getData().get(pos).getTid())
					.setPositiveButton(R.string.confirm,
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									LogUtil.e("--send-par1-", PrefUtil.getString(YgzhglActivity.this, "regsendpar1", ""));
									LogUtil.e("--send-par2-", PrefUtil.getString(YgzhglActivity.this, "regsendpar2", ""));
									LogUtil.e("--send-par3-", PrefUtil.getString(YgzhglActivity.this, "regsendpar3", ""));
									LogUtil.e("--send-par4-", PrefUtil.getString(YgzhglActivity.this, "regsendpar4", ""));

									// The request is sent only when the area (regsendpar1) and
									// provinces (regsendpar2) preferences are both filled.
									// Otherwise the dialog closes and nothing is sent.
									if (!StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "regsendpar1", "")) && !StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "regsendpar2", ""))){
										showLoadingDialog(getResources().getString(R.string.loading_data));
										HashMap<String, String> hashMap = new HashMap<>();
										hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
										hashMap.put("tid", getUserMemberBean.getData().get(pos).getTid());

										HashMap<String , String> paramsHashMap = new HashMap<>();
										paramsHashMap.put("area", PrefUtil.getString(YgzhglActivity.this, "regsendpar1", ""));
										paramsHashMap.put("provinces", PrefUtil.getString(YgzhglActivity.this, "regsendpar2", ""));
										// agencyids is optional and added only when regsendpar3 is
										// non-empty.
										if (!StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "regsendpar3", ""))){
											paramsHashMap.put("agencyids", PrefUtil.getString(YgzhglActivity.this, "regsendpar3", ""));
										}
										// The nested parameter map is turned into one string by
										// Map2JsonAddUtil and sent as the single "param" value.
										hashMap.put("param", Map2JsonAddUtil.changeToData(paramsHashMap));
										LogUtil.e("---temp-区域-认证-管理范围-", "-->"+hashMap+"<--");
										upLoadAsy(hashMap, "SetUserArea", 13);
									}
								}
							}).setCancelButtonImg(new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
					.create().show();
		}else if (getUserMemberBean.getData().get(pos).getAct().contains("战区")){
			// handler12 reads mPos later to pick the tid for the chosen zone.
			mPos = pos;
			HashMap<String, String> hashMap = new HashMap<>();
			upLoadAsy(hashMap, "GetArea", 12);
		}
	}

	/**
	 * Changes an employee's role. It records the name to exclude, warns that a consultant's ("顾问")
	 * customers must be handed over, sets intoType "1" and requests GetServer (tag 10) before
	 * showing the dialog. The reply can therefore arrive while the dialog is open, and the confirm
	 * button checks for it.
	 */
	@Override
	public void itemZcSz(View view, int pos) {
		LogUtil.e("--正常 升职--", ""+pos);
		itemZcSzTvName = getUserMemberBean.getData().get(pos).getTruename();
		String zcSzContent = "";
		if (getUserMemberBean.getData().get(pos).getAct().contains("顾问")){
			zcSzContent = "岗位变更后，原名下的客户需要转交接到新顾问！";
		}else {
			zcSzContent = "";
		}
		intoType = "1";
		//然后,所有网点
		showLoadingDialog(getResources().getString(R.string.loading_data));
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
		hashMap.put("agencyid", PrefUtil.getString(YgzhglActivity.this, "agencyid", ""));
		hashMap.put("storeid", PrefUtil.getString(YgzhglActivity.this, "storeid", ""));
		upLoadAsy(hashMap, "GetServer", 10);

		new CustomDialogYg.Builder(YgzhglActivity.this)
				.setTitle("职位变更")
				.setType("1")
				.setMessage(zcSzContent)
				.setTitle2(getUserMemberBean.getData().get(pos).getAct())
				.setStore(getUserMemberBean.getData().get(pos).getStore())
				.setTid(getUserMemberBean.getData().get(pos).getTid())
				.setNegativeButton(R.string.cancel,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.confirm,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// person_send holds the new role chosen in the dialog. When it is
								// empty, a toast is shown and the dialog stays open.
								if (StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "person_send", ""))){
									Toast.makeText(YgzhglActivity.this, "请选择要变更的角色", Toast.LENGTH_SHORT).show();
								}else{
									// 首先,给名字 找ID
									String sendTemp2 = "";
									HashMap<String, String> hashMap = new HashMap<>();
									hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
									hashMap.put("tid", getUserMemberBean.getData().get(pos).getTid());
									hashMap.put("checkstate","4");
									// If the GetServer reply has not arrived yet, a toast asks the
									// user to wait and the dialog stays open.
									if (getServerBean == null || getServerBean.getData() == null) { Toast.makeText(YgzhglActivity.this, "请稍后", Toast.LENGTH_SHORT).show(); return; }
									// Maps the chosen handover consultant name (person_send2) to
									// its server id. With duplicate names the last match wins, and
									// with no match the id stays "".
									for (int i = 0; i < getServerBean.getData().size(); i++) {
										if (getServerBean.getData().get(i).getServername().equals(PrefUtil.getString(YgzhglActivity.this, "person_send2", ""))){
											sendTemp2 = getServerBean.getData().get(i).getServerid();
										}
									}
									hashMap.put("allotserverid", sendTemp2);
									hashMap.put("act", PrefUtil.getString(YgzhglActivity.this, "person_send", ""));

									HashMap<String,String> paramHash = new HashMap<>();
									// Branches on the new role, with the first match winning:
									// consultant needs the ygzhglchange_gw store, exactly "销售经理"
									// needs ygzhglchange_jl, "战区" needs ygzhglchange_zq as area,
									// "区域" needs regsendpar1 and 2. "总经理" or any role containing
									// "管理员" sends an empty param. Other roles send nothing and
									// keep the dialog open.
									if (PrefUtil.getString(YgzhglActivity.this, "person_send", "").contains("顾问")){
										//选择 门店
										if (StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "ygzhglchange_gw", ""))){
											Toast.makeText(YgzhglActivity.this, "请选择变更为顾问的门店信息", Toast.LENGTH_SHORT).show();
										}else{
											paramHash.put("store", PrefUtil.getString(YgzhglActivity.this, "ygzhglchange_gw", ""));
											hashMap.put("param", Map2JsonAddUtil.changeToData(paramHash));
											showLoadingDialog(getResources().getString(R.string.loading_data));
											upLoadAsy(hashMap, "CheckUser", 6);
											LogUtil.e("--正常 -升职变更-send=", ""+hashMap);
											dialog.dismiss();
										}
									}else if (PrefUtil.getString(YgzhglActivity.this, "person_send", "").equals("销售经理")){
										//选择 门店
										if (StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "ygzhglchange_jl", ""))){
											Toast.makeText(YgzhglActivity.this, "请选择变更为经理的管理范围", Toast.LENGTH_SHORT).show();
										}else{
											paramHash.put("store", PrefUtil.getString(YgzhglActivity.this, "ygzhglchange_jl", ""));
											hashMap.put("param", Map2JsonAddUtil.changeToData(paramHash));
											showLoadingDialog(getResources().getString(R.string.loading_data));
											upLoadAsy(hashMap, "CheckUser", 6);
											LogUtil.e("--正常 -升职变更-send=", ""+hashMap);
											dialog.dismiss();
										}
									}else if (PrefUtil.getString(YgzhglActivity.this, "person_send", "").contains("战区")){
										if (StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "ygzhglchange_zq", ""))){
											Toast.makeText(YgzhglActivity.this, "请选择变更为战区经理的战区信息", Toast.LENGTH_SHORT).show();
										}else{
											paramHash.put("area", PrefUtil.getString(YgzhglActivity.this, "ygzhglchange_zq", ""));
											hashMap.put("param", Map2JsonAddUtil.changeToData(paramHash));
											showLoadingDialog(getResources().getString(R.string.loading_data));
											upLoadAsy(hashMap, "CheckUser", 6);
											LogUtil.e("--正常 -升职变更-send=", ""+hashMap);
											dialog.dismiss();
										}
									}else if (PrefUtil.getString(YgzhglActivity.this, "person_send", "").contains("区域")){
										if (StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "regsendpar1", "")) || StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "regsendpar2", ""))){
											Toast.makeText(YgzhglActivity.this, "请选择变更为区域经理的管理范围", Toast.LENGTH_SHORT).show();
										}else{
											paramHash.put("area", PrefUtil.getString(YgzhglActivity.this, "regsendpar1", ""));
											paramHash.put("provinces", PrefUtil.getString(YgzhglActivity.this, "regsendpar2", ""));
											if (!StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "regsendpar3", ""))){
												paramHash.put("agencyids", PrefUtil.getString(YgzhglActivity.this, "regsendpar3", ""));
											}
											hashMap.put("param", Map2JsonAddUtil.changeToData(paramHash));
											showLoadingDialog(getResources().getString(R.string.loading_data));
											upLoadAsy(hashMap, "CheckUser", 6);
											LogUtil.e("--正常 -升职变更-send=", ""+hashMap);
											dialog.dismiss();
										}
									}else if (PrefUtil.getString(YgzhglActivity.this, "person_send", "").equals("总经理") || PrefUtil.getString(YgzhglActivity.this, "person_send", "").contains("管理员")){
										hashMap.put("param", Map2JsonAddUtil.changeToData(paramHash));
										showLoadingDialog(getResources().getString(R.string.loading_data));
										upLoadAsy(hashMap, "CheckUser", 6);
										LogUtil.e("--正常 -升职变更-send=", ""+hashMap);
										dialog.dismiss();
									}

								}

							}
						}).create().show();
	}

	/**
	 * -1 means no row has had a role picked. Adapter positions are never negative, so it cannot
	 * match before itemDjhGw runs.
	 */
	private int mPosDjhGw = -1;
	@Override
	public void itemZcLz(View view, int pos) {
		LogUtil.e("--正常 离职--", ""+pos);
		itemZcLzTvName = "";
		itemZcLzTvName = getUserMemberBean.getData().get(pos).getTruename();
		String andLzContent = "";
		if (getUserMemberBean.getData().get(pos).getAct().contains("顾问")){
			andLzContent = "员工离职后，需要转交接！\n";
		}else{
			andLzContent = "确定是否离职？\n";
		}

		//然后,所有网点
		intoType = "0";
		showLoadingDialog(getResources().getString(R.string.loading_data));
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
		hashMap.put("agencyid", PrefUtil.getString(YgzhglActivity.this, "agencyid", ""));
		hashMap.put("storeid", PrefUtil.getString(YgzhglActivity.this, "storeid", ""));
		upLoadAsy(hashMap, "GetServer", 10);

		new CustomDialogYg.Builder(YgzhglActivity.this)
				.setTitle("离职")
				.setType("0")
				.setMessage(andLzContent)
				.setTitle2(getUserMemberBean.getData().get(pos).getAct())
				.setNegativeButton(R.string.cancel,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.confirm,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (getUserMemberBean.getData().get(pos).getAct().contains("顾问")){
									// The dialog is closed before the GetServer guard, so if the
									// list is not loaded yet only the toast appears and nothing is
									// sent.
									dialog.dismiss();
									LogUtil.e("--send-正常 离职->>>name--", PrefUtil.getString(YgzhglActivity.this, "person_send", ""));

									String mId = "";
									if (getServerBean == null || getServerBean.getData() == null) { Toast.makeText(YgzhglActivity.this, "请稍后", Toast.LENGTH_SHORT).show(); return; }
									for (int i = 0; i < getServerBean.getData().size(); i++) {
										if (getServerBean.getData().get(i).getServername().equals(PrefUtil.getString(YgzhglActivity.this, "person_send2", ""))){
											mId = getServerBean.getData().get(i).getServerid();
										}
									}

									LogUtil.e("--send-正常 离职->>>id--", mId);
									HashMap<String, String> hashMap = new HashMap<>();
									hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
									hashMap.put("tid", getUserMemberBean.getData().get(pos).getTid());
									hashMap.put("checkstate", "3");
									hashMap.put("act","");
									hashMap.put("allotserverid", mId);
									upLoadAsy(hashMap, "CheckUser", 4);
									LogUtil.e("--正常 -离职-send=值", hashMap+"");
								}else{
									dialog.dismiss();
									LogUtil.e("--send-正常 离职->>>name--", PrefUtil.getString(YgzhglActivity.this, "person_send", ""));
									HashMap<String, String> hashMap = new HashMap<>();
									hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
									hashMap.put("tid", getUserMemberBean.getData().get(pos).getTid());
									hashMap.put("checkstate", "3");
									hashMap.put("act","");
									hashMap.put("allotserverid", "");
									upLoadAsy(hashMap, "CheckUser", 4);
									LogUtil.e("--正常 -离职-send=值", hashMap+"");
								}
							}
						}).create().show();
	}

	/**
	 * Handles the row's move or range action by role text, and the first match wins. "销售经理" reuses
	 * the store multi-choice (tag 11). "顾问" starts a store move through GetStore tag 8. "总经理" does
	 * nothing. "区域经理" opens the region dialog, and "战区经理" loads zones through tag 12.
	 */
	@Override
	public void itemZcQd(View view, int pos) {
		if (getUserMemberBean.getData().get(pos).getAct().contains("销售经理")){
			mPos = pos;
			//查询存在的 管理范围
			showLoadingDialog(getResources().getString(R.string.loading_data));
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("agencyid", PrefUtil.getString(YgzhglActivity.this, "agencyid", ""));
			upLoadAsy(hashMap, "GetStore", 11);
		}else if (getUserMemberBean.getData().get(pos).getAct().contains("顾问")){

			showLoadingDialog(getResources().getString(R.string.loading_data));
			itemZcQdTvName = "";
			// Kept so handler10 leaves the moving consultant out of the handover candidates when
			// intoType is "4".
			itemZcQdTvName = getUserMemberBean.getData().get(pos).getTruename();
			LogUtil.e("--迁店--", ""+pos);
			qdAct = getUserMemberBean.getData().get(pos).getAct();
			// The moving employee's tid. MoveStore sends it as serverid, and handler9 compares it
			// with the logged-in uid to detect a self-move.
			serverid = getUserMemberBean.getData().get(pos).getTid();
			LogUtil.e("迁移出去人的Tid=",""+serverid);
			LogUtil.e("当前登录人的Tid、Uid=",""+PrefUtil.getString(YgzhglActivity.this, "uid", ""));

			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("agencyid", PrefUtil.getString(YgzhglActivity.this, "agencyid", ""));
			upLoadAsy(hashMap, "GetStore", 8);
		}else if (getUserMemberBean.getData().get(pos).getAct().contains("总经理")){
			//总经理 只能离职

		}else if (getUserMemberBean.getData().get(pos).getAct().contains("区域经理")){
			//区域经理 填写信息
			new CustomDialogWebReg.Builder(YgzhglActivity.this)
					.setTitle("选择管辖范围")
					.setMessage("gl,"+getUserMemberBean.getData().get(pos).getTid())
					.setPositiveButton(R.string.confirm,
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									LogUtil.e("--send-par1-", PrefUtil.getString(YgzhglActivity.this, "regsendpar1", ""));
									LogUtil.e("--send-par2-", PrefUtil.getString(YgzhglActivity.this, "regsendpar2", ""));
									LogUtil.e("--send-par3-", PrefUtil.getString(YgzhglActivity.this, "regsendpar3", ""));
									LogUtil.e("--send-par4-", PrefUtil.getString(YgzhglActivity.this, "regsendpar4", ""));

									// If area or provinces is missing, the dialog just closes and
									// no request or toast follows.
									if (StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "regsendpar1", "")) || StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "regsendpar2", ""))){

									}else{
										showLoadingDialog(getResources().getString(R.string.loading_data));
										HashMap<String, String> hashMap = new HashMap<>();
										hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
										hashMap.put("tid", getUserMemberBean.getData().get(pos).getTid());

										HashMap<String , String> paramsHashMap = new HashMap<>();
										paramsHashMap.put("area", PrefUtil.getString(YgzhglActivity.this, "regsendpar1", ""));
										paramsHashMap.put("provinces", PrefUtil.getString(YgzhglActivity.this, "regsendpar2", ""));
										if (!StringUtils.isEmpty(PrefUtil.getString(YgzhglActivity.this, "regsendpar3", ""))){
											paramsHashMap.put("agencyids", PrefUtil.getString(YgzhglActivity.this, "regsendpar3", ""));
										}
										hashMap.put("param", Map2JsonAddUtil.changeToData(paramsHashMap));
										LogUtil.e("---temp-区域-下面-管理范围-", "-->"+hashMap+"<--");
										upLoadAsy(hashMap, "SetUserArea", 13);

									}
								}
							}).setCancelButtonImg(new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
					.create().show();
		}else if (getUserMemberBean.getData().get(pos).getAct().contains("战区经理")){//选择管辖范围
			mPos = pos;
			showLoadingDialog(getResources().getString(R.string.loading_data));
			HashMap<String, String> hashMap = new HashMap<>();
			upLoadAsy(hashMap, "GetArea", 12);
		}

	}

	/**
	 * tid of the employee being moved, set in itemZcQd and read later by handler8 and handler9.
	 */
	private String serverid;

	@Override
	public void itemLzScyg(View view, int pos) {
		LogUtil.e("--离职 删除员工--", ""+pos);

		new CustomDialogYg.Builder(YgzhglActivity.this)
				.setTitle("删除员工")
				.setType("3")
				.setMessage("是否删除该员工？")
				.setNegativeButton(R.string.cancel,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.confirm,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

								new CustomDialog2.Builder(YgzhglActivity.this)
										.setTitle(R.string.title_ts)
										.setMessage("请再次确认")
										.setNegativeButton(R.string.cancel,
												new android.content.DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
													}
												})
										.setPositiveButton(R.string.confirm,
												new android.content.DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();

														HashMap<String, String> hashMap = new HashMap<>();
														hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
														hashMap.put("tid", getUserMemberBean.getData().get(pos).getTid());
														upLoadAsy(hashMap, "DeleteUser", 7);

													}
												}).create().show();

								// These logs run as soon as the second dialog is shown, before the
								// user answers it.
								LogUtil.e("--send-离职 删除员工->>>--", PrefUtil.getString(YgzhglActivity.this, "person_send", ""));
								LogUtil.e("--离职 -删除员工-send=", "--溜了溜了~~~--");
							}
						}).create().show();
	}

	@Override
	public void itemZcCzmm(View view, int pos) {
		LogUtil.e("--正常 重置密码--", ""+pos);

		new CustomDialogYg.Builder(YgzhglActivity.this)
				.setTitle("重置密码")
				.setType("2")
				.setMessage("请输入新密码！")
				.setNegativeButton(R.string.cancel,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.confirm,
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								HashMap<String, String> hashMap = new HashMap<>();
								hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
								hashMap.put("tid", getUserMemberBean.getData().get(pos).getTid());
								hashMap.put("pwd", PrefUtil.getString(YgzhglActivity.this, "person_send", ""));
								upLoadAsy(hashMap, "SetUserPwd", 5);

							}
						}).create().show();
	}


	/**
	 * Shows the server message when the bean has one; a null bean or an empty message gives the
	 * generic server-error text.
	 */
	private void toastError(ErrorBean bean) {
		Toast.makeText(YgzhglActivity.this, bean != null && !StringUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs when a call returns no SoapObject. It ends the refresh animation and uses the
	 * connectivity check to choose between a server-error toast and a network-error toast.
	 */
	private Handler handlerError = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			new ListViewOnFinish().execute();
			if (isNetworkConnected()) {
				Toast.makeText(YgzhglActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(YgzhglActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Handles the role list requested after a non-empty staff load, ending the refresh and the
	 * loading dialog. On success it stores the roles joined with a trailing comma under role_send;
	 * for example roles A and B give "A,B,". A null or empty list only shows a toast.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogUtil.e("|--注册-岗位--|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
			} else {
                new ListViewOnFinish().execute();
				dismissLoadingDialog();

				roleBean = GsonUtil.parseJson(msg.obj.toString(), RoleBean.class);
				if (roleBean !=null){
					if (roleBean.getCode()==0){//状态成功

						if (roleBean.getData()==null){
							Toast.makeText(YgzhglActivity.this, "暂无人员可选", Toast.LENGTH_SHORT).show();
						}else if (roleBean.getData().size() == 0){
							Toast.makeText(YgzhglActivity.this, "暂无人员可选", Toast.LENGTH_SHORT).show();
						} else{
							String roleSend = "";
							if (roleBean != null) {
								for (int i = 0; i < roleBean.getData().size(); i++) {
									// Relies on each role element's string form.
									roleSend += roleBean.getData().get(i)+",";
								}
								PrefUtil.putString(YgzhglActivity.this, "role_send", roleSend);
							}
						}
					}else{
						Toast.makeText(YgzhglActivity.this, roleBean.getMsg(), Toast.LENGTH_SHORT).show();
					}

				}else{
					ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};

	/**
	 * Activation result. Only code 0 with non-null data gives the success toast and a full reload
	 * through initView; code 0 with null data changes nothing.
	 */
	private Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.e("|--员工管理-认证并激活-|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();
				errorBean =  GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
				if (errorBean !=null){
					if (errorBean.getCode()==0){//状态成功
						if (errorBean.getData() !=null){
							Toast.makeText(YgzhglActivity.this, "认证成功！", Toast.LENGTH_SHORT).show();
							initView();
						}
					}else{
						Toast.makeText(YgzhglActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};

	/**
	 * Leave result. Same pattern as handler3: success with data reloads the list, a failing code
	 * shows the server message.
	 */
	private Handler handler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.e("|--员工管理-离职-|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();
				errorBean =  GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
				if (errorBean !=null){
					if (errorBean.getCode()==0){//状态成功
						if (errorBean.getData() !=null){
							Toast.makeText(YgzhglActivity.this, "离职成功！", Toast.LENGTH_SHORT).show();
							initView();
						}
					}else{
						Toast.makeText(YgzhglActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};

	/**
	 * Password reset result. Same pattern, reloading the list on success.
	 */
	private Handler handler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.e("|--员工管理-重置密码-|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();
				errorBean =  GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
				if (errorBean !=null){
					if (errorBean.getCode()==0){//状态成功
						if (errorBean.getData() !=null){
							Toast.makeText(YgzhglActivity.this, "重置密码成功！", Toast.LENGTH_SHORT).show();
							initView();
						}
					}else{
						Toast.makeText(YgzhglActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};

	/**
	 * Role change result from the CheckUser call with checkstate "4".
	 */
	private Handler handler6 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.e("|--员工管理-变更-|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();
				errorBean =  GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
				if (errorBean !=null){
					if (errorBean.getCode()==0){//状态成功
						if (errorBean.getData() !=null){
							Toast.makeText(YgzhglActivity.this, "变更成功！", Toast.LENGTH_SHORT).show();
							initView();
						}
					}else{
						Toast.makeText(YgzhglActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};

	/**
	 * Delete result. On success the list is reloaded, so the deleted row disappears.
	 */
	private Handler handler7 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.e("|--员工管理-删除员工-|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();
				errorBean =  GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
				if (errorBean !=null){
					if (errorBean.getCode()==0){//状态成功
						if (errorBean.getData() !=null){
							Toast.makeText(YgzhglActivity.this, "删除员工成功！", Toast.LENGTH_SHORT).show();
							initView();
						}
					}else{
						Toast.makeText(YgzhglActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};

	/**
	 * Handles the store list for a consultant move. It builds parallel lists of "id name" labels
	 * and ids that skip the logged-in user's own storeid, so one chooser index selects both. For
	 * example, stores 1, 2 and 3 with own store 2 give labels for 1 and 3 and ids ["1","3"].
	 */
	private Handler handler8 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.e("|--员工管理-获取门店-|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();
				getStoreBean =  GsonUtil.parseJson(msg.obj.toString(), GetStoreBean.class);
				if (getStoreBean !=null){
					if (getStoreBean.getCode()==0){//状态成功
						if (getStoreBean.getData() !=null){
							final List<String> mdListName = new ArrayList<>();
							for (int i = 0; i < getStoreBean.getData().size(); i++) {
								if (!getStoreBean.getData().get(i).getStoreid().equals(PrefUtil.getString(YgzhglActivity.this, "storeid", ""))){
									mdListName.add(getStoreBean.getData().get(i).getStoreid()+" "+getStoreBean.getData().get(i).getStorename());
								}
							}
							final List<String> mdListId = new ArrayList<>();
							for (int i = 0; i < getStoreBean.getData().size(); i++) {
								if (!getStoreBean.getData().get(i).getStoreid().equals(PrefUtil.getString(YgzhglActivity.this, "storeid", ""))){
									mdListId.add(getStoreBean.getData().get(i).getStoreid());
								}
							}
							//询问 员工 迁店的信息 (步骤1 填写门店 )
							showLoadingDialog(getResources().getString(R.string.loading_data));
							HashMap<String, String> hashMap = new HashMap<>();
							hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
							hashMap.put("agencyid", PrefUtil.getString(YgzhglActivity.this, "agencyid", ""));
							hashMap.put("storeid", PrefUtil.getString(YgzhglActivity.this, "storeid", ""));
							// GetServer is sent before intoType becomes "4". This still works
							// because handler10 can only run after this handler returns on the
							// same main thread.
							upLoadAsy(hashMap, "GetServer", 10);
							intoType = "4";

							final DialogSingleChoice mdListSend = new DialogSingleChoice(YgzhglActivity.this, "选 择 门 店", mdListName);
							mdListSend.setCallBackListener(new DialogSingleChoice.CallBackListener() {
								@Override
								public void getContent(String data, int Pos) {
									LogUtil.e("Pop-", Pos+ "<->"+ data);
									LogUtil.e("-0-迁店-0-", mdListName.get(Pos)+"--"+mdListId.get(Pos));

									if (qdAct.contains("顾问")){//gw
									}

									new CustomDialogYg.Builder(YgzhglActivity.this)
											.setTitle("员 工 迁 店")
											.setType("4")
											.setTitle2(qdAct)
											.setMessage("确定是否迁店？")
											.setNegativeButton(R.string.cancel,
													new android.content.DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
															dialog.dismiss();
														}
													})
											.setPositiveButton(R.string.confirm,
													new android.content.DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
															// A consultant move needs a handover consultant, so
															// the id is looked up from person_send2 in
															// getServerBean. Other roles move with an empty
															// allotserverid. Both paths send MoveStore to
															// handler9.
															if (qdAct.contains("顾问")){//gw
																dialog.dismiss();

																String mSpName = "";
																if (getServerBean == null || getServerBean.getData() == null) { Toast.makeText(YgzhglActivity.this, "请稍后", Toast.LENGTH_SHORT).show(); return; }
																for (int i = 0; i < getServerBean.getData().size(); i++) {
																	if (getServerBean.getData().get(i).getServername().equals(PrefUtil.getString(YgzhglActivity.this, "person_send2", ""))){
																		mSpName = getServerBean.getData().get(i).getServerid();
																	}
																}

																showLoadingDialog(getResources().getString(R.string.loading_data));
																HashMap<String, String> hashMap = new HashMap<>();
																hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
																hashMap.put("serverid", serverid);
																// Pos indexes mdListId in the same order as the
																// labels shown, so the id matches the chosen store.
																hashMap.put("storeid",mdListId.get(Pos));
																hashMap.put("allotserverid", mSpName);
																LogUtil.e("---迁店---temp-", ""+hashMap);
																upLoadAsy(hashMap, "MoveStore", 9);

															}else {
																dialog.dismiss();
																showLoadingDialog(getResources().getString(R.string.loading_data));
																HashMap<String, String> hashMap = new HashMap<>();
																hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
																hashMap.put("serverid", serverid);
																hashMap.put("storeid", mdListId.get(Pos));
																hashMap.put("allotserverid", "");
																LogUtil.e("---迁店---temp-", ""+hashMap);
																upLoadAsy(hashMap, "MoveStore", 9);
															}
														}
													}).create().show();
								}
							});
							// Cancel settings are applied right after show, and cancelling just
							// closes the chooser.
							mdListSend.show();
							mdListSend.setCanceledOnTouchOutside(true);// 设置点击周围可取消
							mdListSend.setCancelable(true);
							mdListSend.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									dialog.dismiss();
								}
							});
						}
					}else{
						Toast.makeText(YgzhglActivity.this, getStoreBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};
    /**
     * Row index for handler11 and handler12 callbacks, set by the range and move actions before
     * their requests.
     */
    private int mPos = 0;
	/**
	 * Store move result. On success a prompt says the moved employee must log in again. If the
	 * moved employee is the logged-in user, confirming resets the version and is_auto_login
	 * preferences to "0", finishes every activity and opens LoginActivity with type "2"; otherwise
	 * it only logs.
	 */
	private Handler handler9 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.e("|--员工管理-迁店-|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();
				errorBean =  GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
				if (errorBean !=null){
					if (errorBean.getCode()==0){//状态成功
						if (errorBean.getData() !=null){

							new CustomDialog2.Builder(YgzhglActivity.this)
									.setTitle(R.string.title_ts)
									.setMessage("迁店成功！员工退出账号并重新登录App，即可正常使用")
									.setNegativeButton(R.string.cancel,
										new android.content.DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										})
									.setPositiveButton(R.string.confirm_mdgl,
										new android.content.DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();

												if (serverid.equals(PrefUtil.getString(YgzhglActivity.this, "uid", ""))){
													PrefUtil.putString(YgzhglActivity.this, "version", "0");
													PrefUtil.putString(YgzhglActivity.this, "is_auto_login", "0");
													Intent intent = new Intent();
													intent.setClass(YgzhglActivity.this, LoginActivity.class);
													intent.putExtra("type", "2");
													MyApplication.getInstance().finishAllActivity();
													startActivity(intent);
													finish();
													LogUtil.e("----", "迁移自己");
												}else{
													LogUtil.e("----", "迁移别人");
												}
											}
										}).create().show();


						}
					}else{
						Toast.makeText(YgzhglActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};

	/**
	 * Handles the consultant list used for handovers. It rebuilds gwNameList and gwIdList,
	 * skipping the employee named for the current intoType, and stores the kept names under
	 * gw_send with a trailing comma. For example, servers A, B and C during a leave for B give
	 * "A,C,".
	 */
	private Handler handler10 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.e("|--员工管理-找顾问-|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();
				getServerBean =  GsonUtil.parseJson(msg.obj.toString(), GetServerBean.class);
				if (getServerBean !=null){
					if (getServerBean.getCode()==0){//状态成功
						if (getServerBean.getData() !=null){
							//all顾问(选顾问每次都重新查一下)
							gwNameList = new ArrayList<>();
							gwIdList = new ArrayList<>();
							String sAll = "";
							for (int i = 0; i < getServerBean.getData().size(); i++) {
								// The exclusion compares names only, so any other consultant with
								// the same true name is dropped too.
								if (intoType.equals("0")){
									if (!getServerBean.getData().get(i).getServername().equals(itemZcLzTvName)){
										gwNameList.add(getServerBean.getData().get(i).getServername());
										gwIdList.add(getServerBean.getData().get(i).getServerid());
										sAll +=getServerBean.getData().get(i).getServername()+",";
									}
								}else if (intoType.equals("4")){
									if (!getServerBean.getData().get(i).getServername().equals(itemZcQdTvName)){
										gwNameList.add(getServerBean.getData().get(i).getServername());
										gwIdList.add(getServerBean.getData().get(i).getServerid());
										sAll +=getServerBean.getData().get(i).getServername()+",";
									}
								}else if (intoType.equals("1")){
									if (!getServerBean.getData().get(i).getServername().equals(itemZcSzTvName)){
										gwNameList.add(getServerBean.getData().get(i).getServername());
										gwIdList.add(getServerBean.getData().get(i).getServerid());
										sAll +=getServerBean.getData().get(i).getServername()+",";
									}
								}
							}
							PrefUtil.putString(YgzhglActivity.this, "gw_send", sAll);

						}
					}else{
						Toast.makeText(YgzhglActivity.this, getServerBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};

	/**
	 * Management range result for all three range paths: region dialog, store multi-choice and
	 * zone choice. Success reloads the list.
	 */
	private Handler handler13 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.e("|--员工管理-认证 区域 管理范围-|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();
				errorBean =  GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
				if (errorBean !=null){
					if (errorBean.getCode()==0){//状态成功
						if (errorBean.getData() !=null){
							Toast.makeText(YgzhglActivity.this, "设置管理范围成功！", Toast.LENGTH_SHORT).show();
							initView();
						}
					}else{
						Toast.makeText(YgzhglActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};

	/**
	 * Handles the store list for setting store ranges. It shows every store in a multi-choice
	 * dialog, pre-selected from the row's current store value at mPos. The selection becomes a
	 * comma-joined list of store ids sent to SetUserArea (tag 13) as the "store" parameter.
	 */
	private Handler handler11 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogUtil.e("|--门店---|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();

				getStoreBean = GsonUtil.parseJson(msg.obj.toString(), GetStoreBean.class);
				if (getStoreBean !=null){
					if (getStoreBean.getCode()==0){//状态成功
						if (getStoreBean.getData()==null){
						} else {
							final List<String> mdListName = new ArrayList<>();
							final List<String> mdListId = new ArrayList<>();

							for (int i = 0; i < getStoreBean.getData().size(); i++) {
								mdListName.add(getStoreBean.getData().get(i).getStoreid()+" "+getStoreBean.getData().get(i).getStorename());
								mdListId.add(getStoreBean.getData().get(i).getStoreid());
							}

							String[] store2 = mdListName.toArray(new String[0]);
							String[] storeId2 = mdListId.toArray(new String[0]);

							LogUtil.e("---带。。--", ""+getUserMemberBean.getData().get(mPos).getStore()+"--");

							DialogMultiChoice mdtwo = new DialogMultiChoice(YgzhglActivity.this, "选 择 门 店", store2, getUserMemberBean.getData().get(mPos).getStore(), storeId2);
							mdtwo.show();// 显示
							mdtwo.setCallBackListenerMulti(new DialogMultiChoice.CallBackListenerMulti() {
								@Override
								public void getContent(String data) {
									LogUtil.e("--混合--", ""+data);
									LogUtil.e("--混合ID--", ""+data);
									// The callback string has one comma-terminated entry per store
									// in list order. After the trailing comma is dropped, any
									// entry other than "*" counts as selected; for example
									// "*,a,*,b," keeps stores at index 1 and 3.
									String[] array = data.substring(0, data.length() - 1).split(",");
									sendTel.clear();
									sendTel2.clear();
									for (int i = 0; i < array.length; i++) {
										if (!array[i].equals("*")){
											// Index i of the split array matches index i of
											// getStoreBean's data because the dialog was built
											// from that list in the same order.
											sendTel.add(getStoreBean.getData().get(i).getStoreid().toString());
											sendTel2.add(getStoreBean.getData().get(i).getStorename().toString());
										}
									}
									String sendTemp = "";
									String sendTemp2 = "";
									for (int i = 0; i < sendTel.size(); i++) {
										sendTemp += sendTel.get(i).toString()+",";
										sendTemp2 += sendTel2.get(i).toString()+",";
									}
									LogUtil.e("---send-", ""+sendTemp.substring(0, sendTemp.length() - 1));
									LogUtil.e("---send-", ""+sendTemp2.substring(0, sendTemp2.length() - 1));

									showLoadingDialog(getResources().getString(R.string.loading_data));
									HashMap<String, String> hashMap = new HashMap<>();
									hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
									hashMap.put("tid", getUserMemberBean.getData().get(mPos).getTid());
									HashMap<String , String> paramsHashMap = new HashMap<>();
									// The trailing comma is removed, so ids 5 and 7 are sent as
									// "5,7".
									paramsHashMap.put("store",sendTemp.substring(0, sendTemp.length() - 1));
									hashMap.put("param", Map2JsonAddUtil.changeToData(paramsHashMap));
									LogUtil.e("---temp-经理等-上面-管理范围-", "-->"+hashMap+"<--");
									upLoadAsy(hashMap, "SetUserArea", 13);

								}
							});
						}
					}else{
						Toast.makeText(YgzhglActivity.this, getStoreBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					ErrorBean errorBean= GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};
	/**
	 * Ids and names of the stores chosen in handler11's dialog, cleared at each callback; the
	 * names are only logged.
	 */
	private ArrayList<String> sendTel= new ArrayList<>();
	private ArrayList<String> sendTel2= new ArrayList<>();
	/**
	 * Handles the zone list. It shows a single choice, and the chosen zone text is sent as the
	 * "area" parameter of SetUserArea for the row at mPos. A non-zero code shows nothing.
	 */
	private Handler handler12 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogUtil.e("|--注册-战区--|->", msg.obj.toString());

			if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
				dismissLoadingDialog();
			} else {
				dismissLoadingDialog();

				areaBean = GsonUtil.parseJson(msg.obj.toString(), AreaBean.class);
				if (areaBean !=null){
					if (areaBean.getCode()==0){//状态成功
						if (areaBean.getData()==null){
						} else {
							final DialogSingleChoice mDialogSingleChoice = new DialogSingleChoice(
									YgzhglActivity.this, "选 择 大 区",
									areaBean.getData());
							mDialogSingleChoice
									.setCallBackListener(new DialogSingleChoice.CallBackListener() {
										@Override
										public void getContent(String data, int Pos) {
											LogUtil.e("Pop send -", Pos+ "<->"+ data);
											showLoadingDialog(getResources().getString(R.string.loading_data));
											HashMap<String, String> hashMap = new HashMap<>();
											hashMap.put("uid", PrefUtil.getString(YgzhglActivity.this, "uid", ""));
											hashMap.put("tid", getUserMemberBean.getData().get(mPos).getTid());

											HashMap<String , String> paramsHashMap = new HashMap<>();
											paramsHashMap.put("area", data);
											hashMap.put("param", Map2JsonAddUtil.changeToData(paramsHashMap));
											LogUtil.e("---temp-战区-管理范围-", "-->"+hashMap+"<--");
											upLoadAsy(hashMap, "SetUserArea", 13);

										}
									});
							mDialogSingleChoice
									.setCanceledOnTouchOutside(true);// 设置点击周围可取消
							mDialogSingleChoice.show();
						}
					}
				}else{
					ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
					toastError(errorBean);
				}
			}
		}
	};

	/**
	 * Both pull directions reload the full list from scratch through initView; there is no paging.
	 */
	private class BodyPtrsvOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			System.out.println("--下拉--");
			// initView shows the standard loading dialog as well, right after this one.
			showLoadingDialog("请稍后");
			initView();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			System.out.println("--上滑--");
			showLoadingDialog("请稍后");
			initView();
		}
	}
}
