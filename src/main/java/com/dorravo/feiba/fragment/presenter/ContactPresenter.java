/*
 * Connects the contact screen to ContactModel. execute loads call records on a background thread
 * through an AsyncTask, then on the UI thread builds the sorted list and hands it to the fragment
 * together with focus, text and item listeners. Text typed later goes through filterData, which
 * refilters the model and refreshes the list.
 */
package com.dorravo.feiba.fragment.presenter;

import android.os.AsyncTask;

import com.dorravo.feiba.fragment.ContactFrament;
import com.dorravo.feiba.fragment.model.ContactModel;
import com.dorravo.feiba.utils.DbHelper;
import com.dorravo.feiba.utils.DbUtils;
import com.dorravo.feiba.widget.contact.ConstactUtil;
import com.dorravo.feiba.widget.contact.sortlist.SortModel;

import java.util.List;
import java.util.Map;

public class ContactPresenter {
	private ContactModel model;
	private ContactFrament view;
	private DbHelper helper;

	private boolean isFirst=true;

	private Map<String,String> callRecords;
	private List<String> phoneList;

	public ContactPresenter(ContactFrament view) {
		this.view=view;
		model=new ContactModel();
	}

	public List<SortModel> filledData(String[] date){
		return model.filledData(date);
	}

	public void execute(){
		new ConstactAsyncTask().execute(0);
	}

	public void filterData(String filterText){
		model.filterData(filterText);
		view.updateListView(model.getFilterDateList());
	}

	public void insertMessage(Map<String,String> map){
		// Names from the sorted source list and numbers from the model's phone list are written
		// pairwise by index.
		DbUtils.insertAll(getSourceList(), getPhoneList(),view.getDatebase());
	}

	public List<SortModel> getSourceList(){return model.getSourceDateList();}

	public List<SortModel> getfilter(){return model.getFilterDateList();}

	public List<String>  getPhoneList(){return model.getPhoneList();}

	private class ConstactAsyncTask extends AsyncTask<Integer,Integer,Integer>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// Runs off the UI thread, so only data is loaded here; view calls wait for
			// onPostExecute.
			callRecords= ConstactUtil.getAllCallRecords(view.mContext);
			model.setCallRecords(callRecords);
			return 1;
		}

		@Override
		protected void onPostExecute(Integer integer) {
			super.onPostExecute(integer);
			// doInBackground always returns 1, so this branch runs whenever the task completes.
			if(integer==1){
				model.setSourceDateList();
				view.setSortListView(model.getSourceDateList());
				view.setOnFocusChangeListener();
				view.addTextChangedListener();
				view.setSortLvItemListener(callRecords);
			}
		}
	}
	public void CreateSqlite(){

	}

}
