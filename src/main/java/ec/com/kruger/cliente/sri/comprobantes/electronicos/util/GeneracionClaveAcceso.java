package ec.com.kruger.cliente.sri.comprobantes.electronicos.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Clase generacion clave acceso.
 * 
 * 
 */
public class GeneracionClaveAcceso {

    /**
     * PRE: la cadena no debe ser nula o vacio.
     * 
     * POST: MODULO11 DE UNA CADENA
     * 
     * @param valores
     *            al que se le modulo
     * @return Integer resultado del metodo
     */
    public static Integer modulo11(final String valores) {

        // Any input other than exactly 48 characters returns null. Every character must be a
        // digit, or parseInt throws NumberFormatException.
        if (!(StringUtils.isEmpty(valores)) && valores.length() == 48) {
            char[] val = valores.toCharArray();
            // Weights run 2,3,4,5,6,7 starting from the rightmost digit, then repeat.
            int contador = 2;
            Integer valMul = 0, valSum = 0;

            for (int i = val.length - 1; i >= 0; i--) {

                valMul = Integer.parseInt(String.valueOf(val[i])) * contador;
                valSum += valMul;
                if (contador == 7) {
                    contador = 2;
                } else {
                    contador++;
                }
            }

            // For a sum of 100: 100 % 11 = 1, 11 - 1 = 10, giving 1. For a sum of 99 the remainder
            // is 0, giving 11, which becomes 0. The result is always 0-9.
            valMul = valSum % 11;
            valMul = 11 - valMul;
            if (valMul == 11) {
                valMul = 0;
            } else if (valMul == 10) {
                valMul = 1;
            } else if (valMul < 10) {
                return valMul;
            }
            return valMul;
        }
        return null;
    }
}
