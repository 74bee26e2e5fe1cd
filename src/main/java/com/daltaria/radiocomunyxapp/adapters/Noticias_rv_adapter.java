/*
 * Binds a list of NoticiaModel to rows inflated from item_noticia, in list order. ViewHolder finds
 * the image and the two TextViews once per row. onBindViewHolder sets the title and description
 * and hands the image value to Glide.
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
import com.daltaria.radiocomunyxapp.R;
import com.daltaria.radiocomunyxapp.models.NoticiaModel;

import java.util.ArrayList;

/**
 * Shows each news item: its image, loaded from the full address that Noticias builds, the title
 * and the description.
 */
public class Noticias_rv_adapter extends RecyclerView.Adapter<Noticias_rv_adapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference. getItemCount and binding read whatever the list holds at that moment.
     */
    private ArrayList<NoticiaModel> noticiaModelArrayList;

    public Noticias_rv_adapter(Context context, ArrayList<NoticiaModel> noticiaModelArrayList) {
        this.context = context;
        this.noticiaModelArrayList = noticiaModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row; the parent only supplies
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_noticia, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NoticiaModel noticiaModel = noticiaModelArrayList.get(position);
        holder.tv_titulo.setText(noticiaModel.getNoticia_titulo());
        holder.tv_descricao.setText(noticiaModel.getNoticia_description());
        // Unlike EquipeRvAdapter, no base address is prepended and the model's value is loaded as
        // it stands. The placeholder shows during loading and on failure.
        Glide.with(context).load(noticiaModel.getNoticia_image())
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.img_noticia);
    }

    @Override
    public int getItemCount() {
        return noticiaModelArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_noticia;
        TextView tv_titulo, tv_descricao;

        ViewHolder(View itemView) {
            super(itemView);
            img_noticia = itemView.findViewById(R.id.img_noticia);
            tv_titulo = itemView.findViewById(R.id.tv_titulo);
            tv_descricao = itemView.findViewById(R.id.tv_descricao);
        }
    }
}
