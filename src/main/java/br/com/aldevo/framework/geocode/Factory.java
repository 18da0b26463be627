/*
 * Walks an ordered JSON array of integer codes and turns each code into an instance through the
 * subclass's getInstanceFactory. A cursor, posicaoAtualArray, is shared across all calls.
 * getPrimeiroFactoryCode rewinds the cursor, setaProximoFactoryCode advances it, and
 * getFactoryCode returns the instance at the cursor, skipping codes that resolve to nothing.
 */
package br.com.aldevo.framework.geocode;

import android.content.Context;

import br.com.aldevo.framework.utils.volley.VolleyHelper;

import org.json.JSONArray;

public abstract class Factory<I> {
    private int posicaoAtualArray = 0;
    private JSONArray jsonArrayOrdem;
    private double distanciaGeoCodePassageiro = 50;

    /**
     * This field is static, so the context from the latest init on any instance is the one every
     * caller sees.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    protected void init(Context contexto) {
        VolleyHelper.init(contexto);
        this.context = contexto;
    }

    public void setaProximoFactoryCode(){
        posicaoAtualArray++;
    }

    public void setOrdemFactoryCodeEnum(JSONArray jsonArrayOrdem){
        this.jsonArrayOrdem = jsonArrayOrdem;
    }

    public void setDistanciaGeoCodePassageiro(double distanciaGeoCodePassageiro) {
        this.distanciaGeoCodePassageiro = distanciaGeoCodePassageiro;
    }

    public double getDistanciaGeoCodePassageiro() {
        return distanciaGeoCodePassageiro;
    }

    public I getPrimeiroFactoryCode(){
        posicaoAtualArray = 0;
        I factoryCode = getFactoryCode(posicaoAtualArray);
        // This also covers the case where no order was set, or where no entry resolves, so the
        // first lookup falls back to getDefault.
        if(factoryCode==null){
            return getDefault();
        }
        return factoryCode;
    }

    public I getFactoryCode(){
        return getFactoryCode(posicaoAtualArray);
    }

    private I getFactoryCode(int posicaoAtualArray){
        boolean posicaoForaDaOrdem = true;
        Integer codigo;
        try{
            // posicaoForaDaOrdem stays true when the array is null or the cursor is past its end.
            // In that case null is returned without any further recursion.
            if(jsonArrayOrdem != null && posicaoAtualArray < jsonArrayOrdem.length()){
                posicaoForaDaOrdem = false;
            }
            if(jsonArrayOrdem != null && jsonArrayOrdem.length() > 0 && posicaoAtualArray < jsonArrayOrdem.length()){
                codigo = jsonArrayOrdem.getInt(posicaoAtualArray);
            }else{
                codigo = null;
            }
        }catch (Exception e){
            e.printStackTrace();
            codigo = null;
        }

        I factoryCode = null;
        if(codigo != null){
            factoryCode = getInstanceFactory(codigo);
        }
        // Position inside the order but without a usable code: try the next one
        if(factoryCode == null && !posicaoForaDaOrdem){
            // This moves the shared cursor, so later getFactoryCode calls start from the
            // skipped-to entry. For example, with order [99, 1] and 99 unmapped, cursor 0 resolves
            // to null, the cursor moves to 1, and the instance for code 1 is returned.
            setaProximoFactoryCode();
            factoryCode = getFactoryCode(this.posicaoAtualArray);
        }
        return factoryCode;
    }

    protected abstract I getDefault();

    protected abstract I getInstanceFactory(int codigo);
}
