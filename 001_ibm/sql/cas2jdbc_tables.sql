-- Tables of the sample mapping files (xml/cas2jdbc_mapping*.xml), for Derby's ij:
--   java -Dij.database="jdbc:derby:target/cas2jdbc-db;create=true" -cp "001_ibm/lib/*" org.apache.derby.tools.ij 001_ibm/sql/cas2jdbc_tables.sql
CREATE TABLE APP.DOCUMENTS (DOC_ID INTEGER, OBJECT_ID VARCHAR(16), URI VARCHAR(1024), SOURCE VARCHAR(16));
CREATE TABLE APP.ZIP_CITIES (DOC_ID INTEGER, OBJECT_ID VARCHAR(16), ZIP INTEGER, CITY VARCHAR(64), TEXT VARCHAR(128));
CREATE TABLE APP.CITIES (DOC_ID INTEGER, NAME VARCHAR(64), ZIP_CITY VARCHAR(16));
CREATE TABLE APP.AMOUNTS (DOC_ID INTEGER, AMOUNT REAL, CURRENCY VARCHAR(3), TEXT VARCHAR(64));
