/*
 * Reads the saved divination records once, at construction, and builds one row view per record on
 * request. Each row carries its record as the view tag. A click reopens that record in
 * LiuYaoPaiPanActivity. A long click stores the record so that a later choice from the menu built
 * by CreateMenu can pass through MenuSelected. MenuSelected deletes that record, or every record,
 * from both the in-memory list and the database, then tells ICallbackAfterDelete. The row count is
 * cached in _count when the records are loaded.
 */
package com.dallatro.liuyao.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dallatro.ZhouYi.R;
import com.dallatro.liuyao.kits.Gua_Total;
import com.dallatro.mingLi.JiaZi;

import java.util.List;

public class HistoryAdapter {
	private List<LiuYaoPaiPanInfo> _paiPanInfos = null;
	private Context _con = null;
	/**
	 * Stays 0 when the database read returns null or an empty list, so getView then returns null
	 * for every position.
	 */
	private int _count = 0;
    /**
     * The record under the most recently long-pressed row. MenuSelected acts on it and does
     * nothing while it is still null.
     */
    private LiuYaoPaiPanInfo _paiPanInfo = null;
    private LiuYaoPaiPanRecord _paiPanRecord = null;//历史排盘处理
    public ICallback ICallbackAfterDelete = null;//删除回调

    //item点击事件
	private View.OnClickListener _clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// getView set the tag to this row's record. It is passed on serialized under
			// LiuYaoPaiPanInfo.KEY, the same key the main screen uses when it first opens a
			// reading.
			LiuYaoPaiPanInfo paiPanInfo = (LiuYaoPaiPanInfo) v.getTag();
			Bundle bundle = new Bundle();
			bundle.putSerializable(LiuYaoPaiPanInfo.KEY, paiPanInfo);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(_con, LiuYaoPaiPanActivity.class);
			_con.startActivity(intent);//重新排盘来显示
		}
	};
	//item长按事件
	private View.OnLongClickListener _longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.item: {
                    // This only remembers which record was pressed, for MenuSelected. Returning
                    // false leaves the long click unconsumed, so the context menu can still open.
                    _paiPanInfo = (LiuYaoPaiPanInfo) v.getTag();
                    break;
                }
            }
            return false;
        }
    };
	public HistoryAdapter(Context con) {
		this._con = con;
		this.Init();//加载
	}
	
	//从db加载数据
	private void Init(){
		this._paiPanRecord = new LiuYaoPaiPanRecord(this._con);
		this._paiPanInfos = this._paiPanRecord.ReadFromDB();
		// A null or empty result leaves _count at its initial 0.
		if (this._paiPanInfos != null && this._paiPanInfos.size() > 0) {
			this._count = this._paiPanInfos.size();
		}
	}
	
	public int getCount() {
		return this._count;
	}
	public Object getItem(int position) {
		return this._paiPanInfos.get(position);
	}
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a new row on every call with no view reuse. A position outside 0 to _count-1 gets
	 * null back.
	 */
	public synchronized View getView(int position) {
		View view = null;
		if (position >= 0 && position < this._count) {
			view = View.inflate(this._con, R.layout.listview_item, null);
			LiuYaoPaiPanInfo paiPanInfo = this._paiPanInfos.get(position);
			//加载具体项的内容
			TextView question_view = (TextView) view.findViewById(R.id.question);
			TextView time_view = (TextView) view.findViewById(R.id.time);
			TextView gua_view = (TextView) view.findViewById(R.id.gua);
			
			view.setTag(paiPanInfo);//单项标记的东西，为了获取该item中的guid
            view.setOnClickListener(this._clickListener);
            view.setOnLongClickListener(this._longClickListener);
            
            question_view.setText(":" + paiPanInfo.GetQuestion());//问题
            //时间
            String time = String.format(":%s年 %s月 %s日 %s时 (旬空:%s)", 
            		paiPanInfo.GetYear(), 
            		paiPanInfo.GetMonth(), 
            		paiPanInfo.GetDay(), 
            		paiPanInfo.GetHour(),
            		JiaZi.CalculateKongWang(paiPanInfo.GetDay()));
            time_view.setText(time);//时间
            //卦象
            Gua_Total guaTotal = new Gua_Total(
            		paiPanInfo.GetShangGuaIndex(), 
            		paiPanInfo.GetXiaGuaIndex(), 
            		paiPanInfo.GetDongYaos());
            String gua = String.format(":%s 之   %s", guaTotal.ZhuGua.GuaName, guaTotal.BianGua.GuaName);
            gua_view.setText(gua);//卦象
		}
		return view;
	}
	
	//长按事件处理
	public void CreateMenu(ContextMenu menu) {
        // Both items use group 0 and order 0. Only their ids matter, and MenuSelected switches on
        // those ids.
        menu.add(0, R.id.MENU_DELETE, 0, R.string.delete);
        menu.add(0, R.id.MENU_DELETE_ALL, 0, R.string.delete_all);
	}

	public void MenuSelected(int itemId) {
		if (this._paiPanInfo != null) {
            switch (itemId) {
            case R.id.MENU_DELETE: {
            	//1. 先从集合中删除
                String deletePaiPanInfoGuid = this._paiPanInfo.GetGuid();
                // Holds the list position of the removed entry, so the callback can drop the row
                // at that same position.
                int deletePosition = 0;
                for (int i = 0; i < this._paiPanInfos.size(); i++) {
                	// Records are matched by guid rather than by object identity. The loop stops
                	// at the first match.
                	if (this._paiPanInfos.get(i).GetGuid().equals(deletePaiPanInfoGuid)) {
                		deletePosition = i;
                		this._paiPanInfos.remove(i);
                		break;
					}
				}
                //2. 从数据库中删除
                this._paiPanRecord.Delete(deletePaiPanInfoGuid);
                //3. 调用回调函数
                if (this.ICallbackAfterDelete != null) {
                    this.ICallbackAfterDelete.RemoveAt(deletePosition);
                }
                break;
            }
            case R.id.MENU_DELETE_ALL: {
            	//1. 从集合中删除所有
                int i = 0;
                while (i < this._paiPanInfos.size()) {
            		//删除一个元素后，余下元素前移补上，所以始终删除第0个
            		this._paiPanInfos.remove(i);
				}
                //2. 从数据库中删除所有
                this._paiPanRecord.DeleteAll();
                //3. 调用回调函数
                if (this.ICallbackAfterDelete != null) {
                    // The callback runs only after both the list and the database have been
                    // cleared.
                    this.ICallbackAfterDelete.RemoveAll();
                }
                break;
            }
            }
        }
	}
    /**
     * Uses the application context, so the toast is not tied to the adapter's context.
     */
    private void ShowMessage(String info) {
        Toast.makeText(this._con.getApplicationContext(), info, Toast.LENGTH_LONG).show();
    }
}
