/*
 * Shows the team list fetched from the radio panel's API in a RecyclerView with pull-to-refresh.
 * onCreate sets up the toolbar, the status bar colour and the views, then calls carregarLista,
 * which the swipe listener also calls. carregarLista queues a GET on a queue that is created once
 * and stopped in onDestroy. The JSON array reply is parsed into equipeModels, which is handed to a
 * new EquipeRvAdapter; when the list is empty, the text view shows a message instead. The progress
 * bar is hidden after a parsed reply or after an error.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.daltaria.radiocomunyxapp.R;
import com.daltaria.radiocomunyxapp.adapters.EquipeRvAdapter;
import com.daltaria.radiocomunyxapp.models.EquipeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Equipe extends AppCompatActivity {

    private RecyclerView my_recycler_view;
    Toolbar toolbar;
    private EquipeRvAdapter adapter;
    /**
     * Filled by each successful reply and handed to the adapter; carregarLista and onResponse both
     * empty it first.
     */
    private ArrayList<EquipeModel> equipeModels = new ArrayList<>();
    private ProgressBar pg;
    private TextView tv;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Built with the activity context, whereas the news and wall screens build theirs with the
     * application context.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipe);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Equipes");
        setSupportActionBar(toolbar);
        // The up arrow shown here reaches onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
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
        // Tells RecyclerView that changes to its items never resize the list view itself, so it
        // can skip a full layout pass on updates.
        my_recycler_view.setHasFixedSize(true);

        mSwipeRefreshLayout = this.findViewById(R.id.swiperefresh);

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        carregarLista();
                    }
                }
        );
        carregarLista();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every item, not only the up arrow, closes the screen; the super call still runs after
        // finish.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The queue's threads end with the screen.
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    /**
     * Método utilizado para efetuar a requisição GET do Volley e consultar a lista de equipes no servidor
     */
    private void carregarLista(){
        // One request queue serves every load of this screen, including each pull-to-refresh.
        if (queue == null) queue = Volley.newRequestQueue(this);

        // The spinner stops as soon as the request is queued, not when the reply comes, so a
        // pull-to-refresh shows it only briefly.
        mSwipeRefreshLayout.setRefreshing(false);
        // Because the list is emptied before each request, the error handler finds no entries
        // unless an overlapping load has filled it since.
        equipeModels.clear();

        queue.add(new JsonArrayRequest(Request.Method.GET, "http://painel-radio.example/ApiRadio.php?get_equipe=true", null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                // Cleared again here so that two overlapping loads don't both append.
                equipeModels.clear();
                try {
                    // getString throws JSONException when a key is missing, so one incomplete
                    // entry ends the loop; the catch only prints the trace, which leaves the
                    // entries read so far in the list, sets no adapter and leaves the progress bar
                    // as it was.
                    for(int i=0;i<response.length();i++){
                        JSONObject jsonObject = response.getJSONObject(i);
                        EquipeModel equipeModel = new EquipeModel();
                        equipeModel.setNome(jsonObject.getString("nome"));
                        equipeModel.setImg_equipe(jsonObject.getString("img_equipe"));
                        equipeModel.setPrograma(jsonObject.getString("programa"));
                        equipeModel.setFacebook(jsonObject.getString("facebook"));
                        equipeModel.setInstagram(jsonObject.getString("instagram"));
                        equipeModel.setWhatsapp(jsonObject.getString("whatsapp"));
                        equipeModel.setDescricao(jsonObject.getString("descricao"));
                        equipeModels.add(equipeModel);
                    }
                    pg.setVisibility(View.GONE);
                    if(equipeModels.size()==0){
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("Nenhuma equipe encontrada");
                    }else{
                        tv.setVisibility(View.INVISIBLE);
                        // A new adapter is built on every load instead of notifying the old one of
                        // changes.
                        adapter = new EquipeRvAdapter(Equipe.this,equipeModels);
                        my_recycler_view.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                pg.setVisibility(View.GONE);
                // Reached after a failed request; with the list emptied beforehand, this normally
                // shows the empty message.
                if(equipeModels.size()==0){
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("Nenhuma equipe encontrada");
                }else{
                    tv.setVisibility(View.INVISIBLE);
                    adapter = new EquipeRvAdapter(Equipe.this,equipeModels);
                    my_recycler_view.setAdapter(adapter);
                }
            }
        }));
    }
}
