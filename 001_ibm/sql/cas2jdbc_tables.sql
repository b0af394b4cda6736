-- Tables of the sample mapping files (xml/cas2jdbc_mapping*.xml), for Derby's ij:
--   java -Dij.database="jdbc:derby:target/cas2jdbc-db;create=true" -cp "001_ibm/lib/*" org.apache.derby.tools.ij 001_ibm/sql/cas2jdbc_tables.sql
CREATE TABLE APP.DOCUMENTS (DOC_ID INTEGER, OBJECT_ID VARCHAR(32), URI VARCHAR(1024), SOURCE VARCHAR(16));
