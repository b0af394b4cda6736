/*
 * Holds database connection settings in plain fields that three setters overwrite group by group
 * and one getter per field reads back; no value is checked, and toString builds a one-line summary
 * that ends in a newline.
 */
package com.ibm.uima.consumer.cas2jdbc.mapping;

/**
 * Stores the database connection information  
 *
 */
  public class DBConnectionInfo {
    private String driverName;
    private String driverType;
    private String dbURL;
    private String authType;
    private String userName;
    private String userPassword;
    
    public void setDriverInfo(String name,String type){
    	this.driverName=name;
    	this.driverType = type;
    }
    
    public void setDbUrl(String url){
    	this.dbURL=url;
    }
    
    /**
     * Replaces all three authentication values at once, so passing null for any of them clears
     * what an earlier call stored.
     */
    public void setAuthentication(String type, String name, String password){
    	this.authType=type;
    	this.userName=name;
    	this.userPassword=password;
    }
    
    public String getDriverName(){
    	return driverName;
    }
    public String getDriverType(){
    	return driverType;
    }
    public String getDbUrl(){
    	return dbURL;
    }
    public String getAuthType(){
    	return authType;
    }
    public String getUserName(){
    	return userName;
    }
    /**
     * Returns the stored password unmasked, unlike toString.
     */
    public String getPassword(){
    	return userPassword;
    }
    @Override
    public String toString(){
    	// Every field is appended even when unset, printing as "null"; a null password also prints
    	// "null" instead of the mask, so a missing password stays distinguishable from a present
    	// one.
    	String s =  "Connection Info ";
    	s+=" drivertype: "+driverType;
    	s+=" driverName: "+driverName;
    	s+=" dbUrl: "+dbURL;
    	s+=" authType: "+authType;
    	s+=" authUser: "+userName;
    	// The password itself is masked in the string returned here.
    	s+=" authPassword: "+(userPassword==null?null:"********");
    	s+="\n";
    return s;
    }
  }
