/*
 * Binds a list of MuralModel to rows inflated from item_mural, one row per post in list order.
 * ViewHolder finds the three TextViews once per row, and onBindViewHolder fills them from the post
 * at that position.
 */
package com.daltaria.radiocomunyxapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaria.radiocomunyxapp.R;
import com.daltaria.radiocomunyxapp.models.MuralModel;

import java.util.ArrayList;

/**
 * Shows each post of the message board: its number, the name and the message.
 */
public class Mural_rv_adapter extends RecyclerView.Adapter<Mural_rv_adapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so the caller's changes show up once the adapter is notified.
     */
    private ArrayList<MuralModel> muralModels;

    public Mural_rv_adapter(Context context, ArrayList<MuralModel> muralModels) {
        this.context = context;
        this.muralModels = muralModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mural, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MuralModel muralModel = muralModels.get(position);
        // Concatenating with "#" makes a String, so id 2 gives "#2". Passing the int alone would
        // select setText(int), which takes a resource id.
        holder.tv_id.setText("#" + muralModel.getId());
        holder.tv_nome.setText(muralModel.getNome());
        holder.tv_mensagem.setText(muralModel.getMensagem());
    }

    @Override
    public int getItemCount() {
        return muralModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_id, tv_nome, tv_mensagem;

        ViewHolder(View itemView) {
            super(itemView);
            tv_id = itemView.findViewById(R.id.tv_id);
            tv_nome = itemView.findViewById(R.id.tv_nome);
            tv_mensagem = itemView.findViewById(R.id.tv_mensagem);
        }
    }
}
