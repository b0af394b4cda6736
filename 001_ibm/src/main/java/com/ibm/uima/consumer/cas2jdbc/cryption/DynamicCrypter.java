package com.ibm.uima.consumer.cas2jdbc.cryption;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class allows the dynamic call to external crypter classes. Use this class,
 * to call your class providing the cryption methods. To use your own
 * cryption implemenation, you need to implement two methods: one for encrypting and one
 * for decrypting. The methods need to be static and have to take and return Strings.
 */
public class DynamicCrypter {
	/**
	 * Resolved once per instance, so the class and its methods must be loadable when this object
	 * is constructed, not when it is first used.
	 */
	Class cryption=null;
	private static final String ES_BUILTIN_CRYPTION_CLASS="com.ibm.es.oss.Cryption";
	private static final String ES_BUILTIN_CRYPTION_ENCRYPT_METHOD="encrypt";
	private static final String ES_BUILTIN_CRYPTION_DECRYPT_METHOD="decrypt";
	private Method encryptionMethod; 
	private Method decryptionMethod;
	
	/* uses the built-in cryption class; for the requirements on the methods see the constructor with three parameters. */
	public DynamicCrypter() throws ClassNotFoundException, NoSuchMethodException{
		this(ES_BUILTIN_CRYPTION_CLASS, ES_BUILTIN_CRYPTION_ENCRYPT_METHOD, ES_BUILTIN_CRYPTION_DECRYPT_METHOD);
	}
	/**
	 * Uses the given cryption class with the methods "encrypt" and "decrypt".
	 * @param cryptionClass the fully qualified name of the cryption class
	 * @throws ClassNotFoundException
	 * @throws NoSuchMethodException
	 */
	public DynamicCrypter(String cryptionClass) throws ClassNotFoundException, NoSuchMethodException{
		this(cryptionClass, ES_BUILTIN_CRYPTION_ENCRYPT_METHOD, ES_BUILTIN_CRYPTION_DECRYPT_METHOD);
	}
	/**
	 * Uses the given cryption class with the given static methods.
	 * @param cryptionClass the fully qualified name of the cryption class
	 * @param encryptionMethodName the name of the static encryption method
	 * @param decryptionMethodName the name of the static decryption method
	 * @throws ClassNotFoundException
	 * @throws NoSuchMethodException
	 */
	public DynamicCrypter(String cryptionClass, String encryptionMethodName, String decryptionMethodName) throws ClassNotFoundException, NoSuchMethodException{
		
		cryption=Class.forName(cryptionClass);
		// Looks up a public method taking exactly one String. It is later invoked with a null
		// target, so it has to be static or the call fails.
		encryptionMethod=cryption.getMethod(encryptionMethodName, new Class[]{String.class});
		if (encryptionMethod.getReturnType()!=String.class){
			// A wrong return type is reported as NoSuchMethodException, so callers see a single
			// kind of lookup failure.
			throw new NoSuchMethodException("Encryption method \""+encryptionMethodName+"\" has return type \"" + encryptionMethod.getReturnType()+"\" but needs to have \"java.lang.String\" as return type");	
		}
		decryptionMethod=cryption.getMethod(decryptionMethodName, new Class[]{String.class});
		if (decryptionMethod.getReturnType()!=String.class){
			throw new NoSuchMethodException("Decryption method \""+decryptionMethodName+"\" has return type \"" + decryptionMethod.getReturnType()+"\" but needs to have \"java.lang.String\" as return type");	
		}
	}

	public String encrypt(String toBeEncrypted) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		// Null or empty input returns "" without calling the crypter, so it never receives an
		// empty string.
		if (toBeEncrypted==null || toBeEncrypted.equals("")){
			return "";
		}
		return (String) encryptionMethod.invoke(null,new Object[]{toBeEncrypted});
	}
	public String decrypt(String toBeDecrypted)throws IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		// Unlike encrypt there is no empty check here, so the raw input goes straight to the
		// crypter. Exceptions thrown by the crypter arrive wrapped in InvocationTargetException.
		return (String) decryptionMethod.invoke(null,new Object[]{toBeDecrypted});
	}
}
