/*
 * Shows the message wall posted through the radio panel's API and lets the user add a message to
 * it. onCreate sets up the toolbar and views, loads the list with carregarList, and wires
 * pull-to-refresh and the floating button. The button opens a dialog whose save button checks both
 * fields and calls addMural, which POSTs the message; on a JSON object reply, it reloads the list.
 * Both methods POST form parameters to the same endpoint through one shared queue that onDestroy
 * stops. Each load replaces muralModelArrayList, reverses it and hands it to a new adapter.
 */
package com.daltaria.radiocomunyxapp.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daltaria.radiocomunyxapp.R;
import com.daltaria.radiocomunyxapp.adapters.Mural_rv_adapter;
import com.daltaria.radiocomunyxapp.models.MuralModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mural extends AppCompatActivity {

    private RecyclerView my_recycler_view;
    Toolbar toolbar;
    private Mural_rv_adapter adapter;
    /**
     * Shared by the refresh listener, addMural and carregarList; each of them empties it before
     * refilling.
     */
    private ArrayList<MuralModel> muralModelArrayList = new ArrayList<>();
    private ProgressBar pg;
    private TextView tv;
    /**
     * Replaced each time the floating button is pressed; the save button dismisses whichever
     * dialog was created last.
     */
    private AlertDialog dialog;
    private FloatingActionButton fab;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mural);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Mural");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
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

        //Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clearing here empties the posts at once. carregarList also clears
                        // them when the reply comes.
                        muralModelArrayList.clear();
                        carregarList();
                    }
                }
        );
        carregarList();
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater factory = getLayoutInflater();
                // With a null parent, the layout's root layout params are not applied; the dialog
                // sizes the view itself.
                final View dialogView = factory.inflate(R.layout.alert_add_mural, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Mural.this);
                dialogBuilder.setView(dialogView);
                final Button bt_salvar = dialogView.findViewById(R.id.bt_salvar);
                final EditText ed_nome = dialogView.findViewById(R.id.ed_nome);
                final EditText ed_mensagem = dialogView.findViewById(R.id.ed_mensagem);
                // The listener is attached before the dialog exists; it reads the dialog field
                // only when clicked, by which time create below has assigned it.
                bt_salvar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only empty text is refused; a name or message made only of spaces passes
                        // both checks.
                        if(ed_nome.getText().toString().length()==0){
                            toast("Informe seu nome");
                            return;
                        }
                        if(ed_mensagem.getText().toString().length()==0){
                            toast("Informe a mensagem");
                            return;
                        }
                        // The dialog closes right after the request is queued, before any reply
                        // arrives.
                        addMural(ed_nome.getText().toString(),ed_mensagem.getText().toString());
                        dialog.dismiss();
                    }
                });

                dialog = dialogBuilder.create();
                dialog.show();
            }
        });

    }

    /**
     * Método utilizado para enviar requisição post Volley, e enviar informações para o servidor
     */

    private void addMural(final String nome, final String mensagem){
        // Volley sends the map from getParams below as form fields in the POST body.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "http://painel-radio.example/ApiRadio.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("livro",response);
                        try {
                            // If the body is not a JSON object, the constructor throws, so neither
                            // the toast nor the reload happens.
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without "resposta" still reloads the list, just without a
                            // toast.
                            if(jsonObject.has("resposta")){
                                toast(jsonObject.getString("resposta"));
                            }
                            // Reloading after a successful post makes the new message appear in
                            // the list.
                            muralModelArrayList.clear();
                            carregarList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is already closed, so the user is told that the post was not sent.
                toast("Erro ao enviar a mensagem");
                // Without a network response, for example on a timeout or no connection, nothing
                // is logged.
                if (error.networkResponse == null) {
                    return;
                }
                try {
                    // The error body is decoded as UTF-8 for the log; the headers map is logged as
                    // it is.
                    Log.e("onErrorResponse: ", new String(error.networkResponse.data, "UTF-8"));
                    Log.e("onErrorResponse: ", error.networkResponse.headers.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // For example, nome "x" and mensagem "hello" give the fields set_mural=set_mural,
                // nome=x and mensagem=hello.
                Map<String, String> params = new HashMap<String, String>();
                params.put("set_mural", "set_mural");
                // Concatenating with an empty string turns a null argument into the text "null"
                // instead of failing.
                params.put("nome", "" + nome);
                params.put("mensagem", "" + mensagem);
                return params;
            }
        };
        // One queue serves the posts and the loads. The application context keeps it from holding
        // a reference to this activity.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    private void toast(String msg){
        // Short toast tied to this activity, used for validation and server messages.
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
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
     * Fetches posts with a POST carrying "get_mural" and replaces the list with them.
     */
    private void carregarList() {
        // Unlike the team screen's GET, this fetch is a POST whose only form field is get_mural.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "http://painel-radio.example/ApiRadio.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this callback on the main thread, so the views below can
                        // be changed directly.
                        Log.d("livro",response);
                        // Cleared here too, so that two overlapping loads don't both append.
                        muralModelArrayList.clear();
                        // An empty body counts as "no items", the same as an empty list.
                        if(response.length()>0){
                            try {
                                // If the body is not a JSON array, the catch only prints the
                                // trace; the progress bar and text view stay as they were.
                                JSONArray jsonArray = new JSONArray(response);
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    MuralModel muralModel = new MuralModel();
                                    // optInt and optString return 0 and an empty string for a
                                    // missing key, so incomplete entries are still listed.
                                    muralModel.setId(jsonObject.optInt("id"));
                                    muralModel.setMensagem(jsonObject.optString("mensagem"));
                                    muralModel.setNome(jsonObject.optString("nome"));
                                    muralModelArrayList.add(muralModel);
                                }
                                pg.setVisibility(View.GONE);
                                if(muralModelArrayList.size()==0){
                                    tv.setVisibility(View.VISIBLE);
                                    tv.setText("Mural vazio");
                                }else{
                                    tv.setVisibility(View.INVISIBLE);
                                    // Reversed in place, so the server's last entry is shown
                                    // first: [A, B, C] is displayed as C, B, A.
                                    Collections.reverse(muralModelArrayList);
                                    // The adapter holds the same list object that later loads
                                    // empty and refill.
                                    adapter = new Mural_rv_adapter(Mural.this,muralModelArrayList);
                                    my_recycler_view.setAdapter(adapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            pg.setVisibility(View.GONE);
                            tv.setVisibility(View.VISIBLE);
                            tv.setText("Mural vazio");
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure hides the spinner and replaces the text with an error message,
                // whatever the list held before.
                pg.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv.setText("Erro ao carregar o mural");
                // On network failure with no response, nothing is logged.
                if (error.networkResponse == null) {
                    return;
                }
                try {
                    Log.e("onErrorResponse: ", new String(error.networkResponse.data, "UTF-8"));
                    Log.e("onErrorResponse: ", error.networkResponse.headers.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("get_mural", "get_mural");
                return params;
            }
        };
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        // Runs right after queuing, so the refresh spinner stops before the reply arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
