/*
 * Base checked exception that keeps its own message and an error code. insertarError can replace
 * both with details of the innermost cause, and getMessage prefers the stored message.
 */
package ec.com.kruger.firma.digital.excepciones;

import org.apache.log4j.Logger;

public class BaseException extends Exception {

	protected static final Logger LOG = Logger.getLogger(BaseException.class);

	protected String mensaje = null;
	protected String codigoErrorMensaje = null;

	private static final long serialVersionUID = 3239880912882496024L;

	public Exception exception;

	public BaseException(String message) {
        super(message);
        mensaje = message;
    }

	public BaseException() {
        super();
	}

	public BaseException(Exception e) {
		super(e);
		mensaje = e.getMessage();
		this.exception = e;
	}

	public BaseException(String message, Exception exception) {
        super(message, exception);
        this.exception = exception;
    }


	/**
	 * Follows getCause to the root. For example, a wrapper around an IOException with message "x"
	 * gets mensaje "x" and, if no code was set, code "x". A root without a message yields its
	 * class name for both.
	 */
	public void insertarError() {
		StringBuffer salida = new StringBuffer();
		String msg = null;
		Throwable tr = this;
		while (tr.getCause() != null) {
			tr = tr.getCause();
		}
		msg = tr.getMessage();
		for (StackTraceElement te : tr.getStackTrace()) {
			salida.append(te.toString() + "\n");
			if( tr.getMessage() != null ) {
            	msg = tr.getMessage(); 
            }  
		}
		if( codigoErrorMensaje == null ) {
			if( tr.getMessage() != null ) {
				codigoErrorMensaje = tr.getMessage();
			} else {
				codigoErrorMensaje = tr.getClass().getName();
			}
		}
        if (msg != null && msg.length() > 0) {
            mensaje = msg;
        } else {
            mensaje = tr.getClass().getName();
        }
	}
	
	/**
	 * The (message, exception) constructor leaves mensaje null, so this falls back to the message
	 * passed to super.
	 */
	@Override
    public String getMessage() {
        if(mensaje != null){
            return mensaje;
        }
        return super.getMessage();
    }
}
