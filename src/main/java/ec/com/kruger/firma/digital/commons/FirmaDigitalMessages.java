package ec.com.kruger.firma.digital.commons;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Clase que proporciona acceso a los mensajes contenidos en el bundle seleccionado.
 */
public class FirmaDigitalMessages {

	/**
	 * The bundle is loaded once, when the class is initialised. If it is missing, class
	 * initialisation fails, and so does every class that reads constants through here.
	 */
	private static final String BUNDLE_NAME = "ec.com.kruger.firma.digital.commons.properties.FirmaDigitalApplicacion";
    private static Locale locale = new Locale("");

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, locale);

    /**
     * Retorna un texto relacionado con una clave especificada almacenada en un Resource Bundle.
     *
     * @param key: Descriptor de mensaje
     * @param parameters: Array de elementos para agregar al texto contenido en un Resource Bundle.
     * @return String
     */
    public static String getString(String key, Object... parameters) {
        try {
            MessageFormat formatter = new MessageFormat(RESOURCE_BUNDLE.getString(key), RESOURCE_BUNDLE.getLocale());
            return formatter.format(parameters);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }

    /**
     * Retorna un texto relacionado con una clave especificada almacenada en un Resource Bundle.
     *
     * @param key: Descriptor de mensaje
     * @return String
     */
    public static String getString(String key) {
        // Typed as Object[] so null reaches the varargs overload as the whole array. Any
        // placeholders then stay literal, e.g. "{0}".
        Object[] varargs = null;
        return getString(key, varargs);
    }


    /**
     * Retorna un entero relacionado con una clave especificada almacenada en un Resource Bundle.
     *
     * @param key: Descriptor de mensaje
     * @return Integer
     */
    public static Integer getInteger(String key){
        return Integer.valueOf(getString(key));
    }

    /**
     * Retorna un long relacionado con una clave especificada almacenada en un Resource Bundle.
     *
     * @param key: Descriptor de mensaje
     * @return Long
     */
    public static Long getLong(String key){
        return Long.valueOf(getString(key));
    }
	
	
}
