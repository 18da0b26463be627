package br.com.aldevo.framework.utils;

/**
 * Classe com constantes universais
 */
public class Constants {
    /**
     * Separates latitude from longitude in route query strings.
     */
    public static final String VIRGULA = ",";
}
