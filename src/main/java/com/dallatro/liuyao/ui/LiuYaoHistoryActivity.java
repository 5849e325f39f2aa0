/*
 * Shows a list of saved history entries inside one vertical LinearLayout, or a single placeholder
 * text when there are none. onCreate runs InitLoad, which must find the layout before InitParams
 * touches it, and must create the HistoryAdapter before LoadHistory reads its count. Each entry
 * view comes from the adapter by position. The adapter's delete callback keeps the layout in step
 * with it by removing the child at the same position, or by showing the placeholder once
 * everything is gone. Context-menu creation and item selection are both handed to the adapter.
 */
package com.dallatro.liuyao.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallatro.ZhouYi.R;

public class LiuYaoHistoryActivity extends Activity {

    private LinearLayout _linearLayout_history = null;
    private HistoryAdapter _historyAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liuyao_history);

        InitLoad();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        _historyAdapter.CreateMenu(menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        _historyAdapter.MenuSelected(item.getItemId());
        return super.onContextItemSelected(item);
    }

    private void InitLoad()
    {
        FetchUIControls();
        InitParams();
        LoadHistory();
        // The menu is registered on the whole container rather than on each entry view, so every
        // long-press on the list reaches the same two overrides.
        registerForContextMenu(_linearLayout_history);
    }

    private void InitParams()
    {
        _linearLayout_history.setDrawingCacheEnabled(true);
        _linearLayout_history.setDrawingCacheBackgroundColor(Color.WHITE);
        _historyAdapter = new HistoryAdapter(LiuYaoHistoryActivity.this);
        // RemoveAt relies on child index i matching adapter position i. That holds because
        // LoadHistoryDirectly adds views in order 0..count-1 into a container it has just cleared,
        // and adds nothing else.
        _historyAdapter.ICallbackAfterDelete = new ICallback(){
            @Override
            public void RemoveAt(int position)
            {
                _linearLayout_history.removeViewAt(position);
            }
            @Override
            public void RemoveAll()
            {
                ShowNoHistory();
            }
        };
    }

    private void FetchUIControls()
    {
        _linearLayout_history = (LinearLayout)findViewById(R.id.linearLayout_liuyaoHistory);
    }

    private void LoadHistory()
    {
        LoadHistoryDirectly();
    }

    private void LoadHistoryDirectly()
    {
        // The null check guards direct calls; in the InitLoad order shown, InitParams has already
        // created the adapter.
        boolean hasHistory = _historyAdapter != null && _historyAdapter.getCount() > 0;
        if(hasHistory)
        {
            _linearLayout_history.removeAllViews();
            int count = _historyAdapter.getCount();
            for(int i = 0; i < count; i++)
            {
                View view = _historyAdapter.getView(i);
                // A null view stops the loop, so entries before it stay shown and the later ones
                // are skipped.
                if(view == null)
                {
                    return;
                }
                _linearLayout_history.addView(view);
            }
        }
        else
        {
            ShowNoHistory();
        }
    }

    private void ShowNoHistory()
    {
        TextView tv = new TextView(this);
        tv.setTextSize(30.0f);
        tv.setText("\u6682\u65e0\u7eaa\u5f55");
        // Clearing first makes the text the only child, whether it replaces loaded entries or the
        // last deleted one.
        _linearLayout_history.removeAllViews();
        _linearLayout_history.addView(tv);
    }

}
