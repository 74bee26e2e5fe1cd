/*
 * Plain holder for one news item's title, description and image, read by Noticias_rv_adapter. Each
 * field is null until set.
 */
package com.daltaria.radiocomunyxapp.models;

public class NoticiaModel {

    private String noticia_titulo;
    private String noticia_description;
    /**
     * Passed to Glide unchanged, with no base address added.
     */
    private String noticia_image;

    public String getNoticia_titulo() {
        return noticia_titulo;
    }

    public void setNoticia_titulo(String noticia_titulo) {
        this.noticia_titulo = noticia_titulo;
    }

    public String getNoticia_description() {
        return noticia_description;
    }

    public void setNoticia_description(String noticia_description) {
        this.noticia_description = noticia_description;
    }

    public String getNoticia_image() {
        return noticia_image;
    }

    public void setNoticia_image(String noticia_image) {
        this.noticia_image = noticia_image;
    }
}
