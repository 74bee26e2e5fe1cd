/*
 * Plain holder for one message board post, read by Mural_rv_adapter.
 */
package com.daltaria.radiocomunyxapp.models;

public class MuralModel {

    /**
     * Starts at 0 until set, and is shown with a leading #.
     */
    private int id;
    private String nome;
    private String mensagem;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
}
