/*
 * Shows a list of name and number entries obtained from GetContactFromMobile. When one is tapped,
 * it stores that entry's name and a normalized number in shared preferences under
 * importPhoneAddressBook, then finishes. The list is read once in onCreate, and the same list
 * backs both the adapter and the click handler, so a clicked position indexes it directly.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.ContactAdapter;
import com.dranonex.jcycrm.model.PhoneInfoBean;
import com.dranonex.jcycrm.utils.GetContactFromMobile;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;

import java.util.List;

public class ContactActivity extends BaseActivity
{
	private ListView lv;
	private GetContactFromMobile getContactFromMobile;
	private ContactAdapter adapter;
	private List<PhoneInfoBean> list;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		initHead();
		lv= (ListView) findViewById(R.id.listView1);
		getContactFromMobile=new GetContactFromMobile();
		list =getContactFromMobile.getPhoneNumberFromMobile(this);
		adapter=new ContactAdapter(this, list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				String phone="";
				LogUtil.e("-----Con--",list.get(position).getName()+"---"+list.get(position).getNumber());
				// Numbers containing + are treated as international. If the two characters after
				// the first are 86, the first three characters are dropped; otherwise only the
				// first is dropped. For example, +86123 becomes 123 and +1 555 becomes 1 555.
				if (list.get(position).getNumber().contains("+"))
				{
					if (list.get(position).getNumber().startsWith("86", 1))
					{
						phone= list.get(position).getNumber().substring(3,list.get(position).getNumber().length());
					}else {
						phone=list.get(position).getNumber().substring(1,list.get(position).getNumber().length());
					}

				} else if (list.get(position).getNumber().contains("-")){
					  phone=list.get(position).getNumber().replaceAll("\\-", "");
				}else {
					phone=list.get(position).getNumber();
				}
				// The value is stored as 'name','number' in single quotes, with spaces and dashes
				// removed, so +1 555 is saved with the number 1555.
				PrefUtil.putString(ContactActivity.this, "importPhoneAddressBook","'"+list.get(position).getName()+"','"+phone.replaceAll(" ","").replaceAll("\\-", "")+"'");
				ContactActivity.this.finish();
			}
		});
 	}



	private void initHead() {
		InitTitleLayout.getInstance().initByActivity(this, "选择联系人", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ContactActivity.this.finish();
			}
		}, 0,null);
		}
}
