/*
 * Shows the news list fetched from the radio panel's API in a RecyclerView with pull-to-refresh.
 * onCreate sets up the toolbar, the status bar colour and the views, then calls carregarList; the
 * swipe listener also calls it, after emptying the list. carregarList POSTs a single form field on
 * a queue that is created once and stopped in onDestroy. It parses the JSON array reply into
 * noticiaModelArrayList, reverses it and hands it to a new adapter. When nothing or an error comes
 * back, it shows a message instead.
 */
package com.daltaria.radiocomunyxapp.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daltaria.radiocomunyxapp.R;
import com.daltaria.radiocomunyxapp.adapters.Noticias_rv_adapter;
import com.daltaria.radiocomunyxapp.models.NoticiaModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe utilizada para mostrar as noticias no layaout
 */

public class Noticias extends AppCompatActivity {

    private RecyclerView my_recycler_view;
    Toolbar toolbar;
    private Noticias_rv_adapter adapter;
    /**
     * Shared between the refresh listener and the reply handler, and handed to each new adapter.
     */
    private ArrayList<NoticiaModel> noticiaModelArrayList = new ArrayList<>();
    private ProgressBar pg;
    private TextView tv;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticias);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Noticias");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // setStatusBarColor exists only from API 21 (Lollipop), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        pg = findViewById(R.id.pg);
        tv = findViewById(R.id.tv);

        my_recycler_view = findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        my_recycler_view.setItemAnimator(new DefaultItemAnimator());
        my_recycler_view.setHasFixedSize(true);

        mSwipeRefreshLayout = this.findViewById(R.id.swiperefresh);

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Empties the news before the request goes out; the reply handler empties
                        // the list again before refilling it.
                        noticiaModelArrayList.clear();
                        carregarList();
                    }
                }
        );
        carregarList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The queue's threads end with the screen.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Fetches news with a POST carrying "get_noticias" and replaces the list with them.
     */
    private void carregarList() {
        // Volley sends the map from getParams below as the form body of this POST.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "http://painel-radio.example/ApiRadio.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("livro",response);
                        // Cleared here too, so that two overlapping loads don't both append.
                        noticiaModelArrayList.clear();
                        // An empty body shows the same message as an empty array.
                        if(response.length()>0){
                            try {
                                // If the body is not a JSON array, the catch only prints the
                                // trace, so the progress bar and text view stay as they were.
                                JSONArray jsonArray = new JSONArray(response);
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    NoticiaModel noticiaModel = new NoticiaModel();
                                    // optString returns an empty string for a missing key, so
                                    // entries with absent fields still appear.
                                    noticiaModel.setNoticia_description(jsonObject.optString("descricao"));
                                    noticiaModel.setNoticia_titulo(jsonObject.optString("titulo"));
                                    // The stored image is the panel's upload folder followed by
                                    // the imagem value, so "a.jpg" becomes that folder plus
                                    // "a.jpg"; a missing value leaves only the folder.
                                    noticiaModel.setNoticia_image("http://painel-radio.example/upload/"+jsonObject.optString("imagem"));
                                    noticiaModelArrayList.add(noticiaModel);
                                }
                                pg.setVisibility(View.GONE);
                                if(noticiaModelArrayList.size()==0){
                                    tv.setVisibility(View.VISIBLE);
                                    tv.setText("Nenhuma noticias encontrada");
                                }else{
                                    tv.setVisibility(View.INVISIBLE);
                                    // Reversed in place, so the server's last item comes first:
                                    // [A, B, C] is shown as C, B, A.
                                    Collections.reverse(noticiaModelArrayList);
                                    // A new adapter is built on each load instead of notifying the
                                    // previous one.
                                    adapter = new Noticias_rv_adapter(Noticias.this,noticiaModelArrayList);
                                    my_recycler_view.setAdapter(adapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            pg.setVisibility(View.GONE);
                            tv.setVisibility(View.VISIBLE);
                            tv.setText("Nenhuma noticias encontrada");
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure hides the spinner and shows an error text, even if an earlier load
                // had filled the list.
                pg.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv.setText("Erro ao carregar as noticias");
                // With no network response, for example a timeout, nothing is logged.
                if (error.networkResponse == null) {
                    return;
                }
                try {
                    // The error body is decoded as UTF-8 for the log, followed by the response
                    // headers.
                    Log.e("onErrorResponse: ", new String(error.networkResponse.data, "UTF-8"));
                    Log.e("onErrorResponse: ", error.networkResponse.headers.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The body carries only get_noticias=get_noticias.
                Map<String, String> params = new HashMap<String, String>();
                params.put("get_noticias", "get_noticias");
                return params;
            }
        };
        // One queue serves every load, tied to the application context rather than the activity.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        // Runs right after queuing, so the refresh spinner stops before the reply arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
