/*
 * Plain holder for one team member's texts, filled through the setters and read by EquipeRvAdapter
 * when a row is bound. Every field is null until its setter runs, and nothing is checked or
 * changed on the way in.
 */
package com.daltaria.radiocomunyxapp.models;

public class EquipeModel {

    private String nome;
    /**
     * Only the photo's file name. EquipeRvAdapter prepends Config.URL_IMAGE_EQUIPE to build the
     * address.
     */
    private String img_equipe;
    private String programa;
    private String facebook;
    private String instagram;
    private String whatsapp;
    private String descricao;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getImg_equipe() {
        return img_equipe;
    }

    public void setImg_equipe(String img_equipe) {
        this.img_equipe = img_equipe;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
