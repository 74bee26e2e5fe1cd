/*
 * Binds a list of EquipeModel to rows inflated from item_equipe. onCreateViewHolder inflates a row
 * and ViewHolder looks up its views once. onBindViewHolder then copies the model at a position
 * into those views and starts a Glide load for the photo. The list passed in is the adapter's only
 * data, so getItemCount and binding always read its current contents.
 */
package com.daltaria.radiocomunyxapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltaria.radiocomunyxapp.Config;
import com.daltaria.radiocomunyxapp.R;
import com.daltaria.radiocomunyxapp.models.EquipeModel;

import java.util.ArrayList;

/**
 * Shows each team member: photo from the panel's img_equipe folder, name, program, description
 * and the social links.
 */
public class EquipeRvAdapter extends RecyclerView.Adapter<EquipeRvAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. Whoever changes this list must notify the adapter, as
     * RecyclerView requires, before rows are read again.
     */
    private ArrayList<EquipeModel> equipeModels;

    public EquipeRvAdapter(Context context, ArrayList<EquipeModel> equipeModels) {
        this.context = context;
        this.equipeModels = equipeModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for its layout params. attachToRoot is false because
        // RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equipe, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EquipeModel equipeModel = equipeModels.get(position);
        holder.tv_nome.setText(equipeModel.getNome());
        holder.tv_programa.setText(equipeModel.getPrograma());
        holder.tv_descricao.setText(equipeModel.getDescricao());
        holder.tv_facebook.setText(equipeModel.getFacebook());
        holder.tv_instagram.setText(equipeModel.getInstagram());
        holder.tv_whatsapp.setText(equipeModel.getWhatsapp());
        // The model holds just a file name, so the address is Config.URL_IMAGE_EQUIPE followed by
        // it, for example Ana.png. The placeholder shows while the photo loads and again if the
        // load fails.
        Glide.with(context).load(Config.URL_IMAGE_EQUIPE + equipeModel.getImg_equipe())
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.img_equipe);
    }

    @Override
    public int getItemCount() {
        return equipeModels.size();
    }

    /**
     * Keeps the row's views so each bind sets them directly instead of calling findViewById again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_equipe;
        TextView tv_nome, tv_programa, tv_descricao, tv_facebook, tv_instagram, tv_whatsapp;

        ViewHolder(View itemView) {
            super(itemView);
            img_equipe = itemView.findViewById(R.id.img_equipe);
            tv_nome = itemView.findViewById(R.id.tv_nome);
            tv_programa = itemView.findViewById(R.id.tv_programa);
            tv_descricao = itemView.findViewById(R.id.tv_descricao);
            tv_facebook = itemView.findViewById(R.id.tv_facebook);
            tv_instagram = itemView.findViewById(R.id.tv_instagram);
            tv_whatsapp = itemView.findViewById(R.id.tv_whatsapp);
        }
    }
}
