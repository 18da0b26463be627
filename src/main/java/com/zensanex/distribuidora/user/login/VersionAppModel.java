/*
 * Plain bean with two integers, atualizacao and dias, each with a getter and setter; both default
 * to zero.
 */
package com.zensanex.distribuidora.user.login;

public class VersionAppModel {
    private int atualizacao, dias;

    public int getAtualizacao() {
        return atualizacao;
    }

    public void setAtualizacao(int atualizacao) {
        this.atualizacao = atualizacao;
    }

    public int getDias() {
        return dias;
    }

    public void setDias(int dias) {
        this.dias = dias;
    }
}
