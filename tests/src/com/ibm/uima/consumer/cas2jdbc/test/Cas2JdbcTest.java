/*
 * Runs the cas2jdbc consumer and checks what it stores in an embedded Derby database or writes as
 * load files. Most tests run it through UIMA collection processing engines built from the
 * plug-in's CPE descriptors; the chunk test drives the consumer directly. setUp copies
 * descriptors, rule files and SQL from two bundles into a fresh temporary folder laid out like the
 * projects, then creates the database and its tables. Each test writes documents into the docs
 * folder and rewrites a sample mapping file to point at this folder. It then runs the CPE with
 * runCpe and reads the results back as strings with rows. runCpe returns errors from the engine's
 * status callbacks rather than throwing them.
 */
package com.ibm.uima.consumer.cas2jdbc.test;

import com.ibm.uima.consumer.cas2jdbc.cryption.ConfigurationCrypter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import junit.framework.TestCase;

import org.apache.uima.UIMAFramework;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.collection.CasConsumer;
import org.apache.uima.collection.CasConsumerDescription;
import org.apache.uima.collection.CollectionProcessingEngine;
import org.apache.uima.collection.EntityProcessStatus;
import org.apache.uima.collection.StatusCallbackListener;
import org.apache.uima.collection.metadata.CasProcessorConfigurationParameterSettings;
import org.apache.uima.collection.metadata.CpeCasProcessor;
import org.apache.uima.collection.metadata.CpeDescription;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.resource.metadata.ConfigurationParameterSettings;
import org.apache.uima.resource.metadata.TypeSystemDescription;
import org.apache.uima.util.CasCreationUtils;
import org.apache.uima.util.XMLInputSource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;

/**
 * The cas2jdbc consumer and its analysis engine, run from the plug-in's CPE descriptors on Apache
 * UIMA's collection processing engine against an embedded Derby database in a fresh folder.
 */
public class Cas2JdbcTest extends TestCase {

  /**
   * Bundle that supplies the copied descriptors, mappings and SQL, and whose class loader provides
   * the Derby driver.
   */
  private static final String BUNDLE = "com.ibm.uima.consumer.cas2jdbc";

  /**
   * Reused by three tests; its one ZIP and city and its EUR amount are the values later asserted
   * in tables and load files.
   */
  private static final String LETTER_1 = "Document 1\nMail to 21045 Oldesloe, it costs 1,250.50 EUR and 3.20 USD.\n";

  /**
   * Temporary root made anew in each setUp; holds the project copies, docs, db, load and the
   * rewritten mapping files.
   */
  private File folder;

  /**
   * Input directory of the CPE's collection reader, injected by runCpe.
   */
  private File docs;

  /** A folder of the given plug-in, copied to the folder of the same name as in the project. */
  private void copyFolder(String bundle, String project, String path) throws IOException {
    // FileLocator.toFileURL turns the bundle entry into a file URL, so the directory can be walked
    // with java.nio.
    Path from = new File(FileLocator.toFileURL(Platform.getBundle(bundle).getEntry(path)).getPath()).toPath();
    Path to = folder.toPath().resolve(project).resolve(path);
    try (Stream<Path> files = Files.walk(from)) {
      // The first walked path is the start directory itself: its empty relative path resolves to
      // the target, so copying it creates that directory. Parents are visited before their
      // children, so each copy finds its directory. The project folder must already exist, because
      // Files.copy creates no parents.
      for (Path file : (Iterable<Path>) files::iterator) {
        Files.copy(file, to.resolve(from.relativize(file).toString()));
      }
    }
  }

  /**
   * Maps a project path into the cas2jdbc copy, e.g. "desc/Cas2JdbcCPE.xml" to
   * folder/001_ibm/desc/Cas2JdbcCPE.xml.
   */
  private File projectFile(String path) {
    return new File(folder, "001_ibm/" + path);
  }

  /**
   * A fresh folder with the plug-ins' descriptors and rule files (which refer to each other as in
   * the project), a documents folder and the database with the tables of sql/cas2jdbc_tables.sql.
   */
  protected void setUp() throws Exception {
    folder = Files.createTempDirectory("cas2jdbc").toFile();
    // Both project folders must exist before copyFolder runs, since only the walked directories
    // themselves are created.
    new File(folder, "001_ibm").mkdir();
    new File(folder, "002_anregex").mkdir();
    for (String path : new String[] { "desc", "xml", "sql" }) copyFolder(BUNDLE, "001_ibm", path);
    for (String path : new String[] { "desc", "xml" }) copyFolder("com.ibm.uima.an_regex", "002_anregex", path);
    docs = new File(folder, "docs");
    docs.mkdir();
    // The ";create=true" attribute makes Derby create the database in folder/db on this first
    // connect; later connections pass no attributes.
    Statement statement = connect(";create=true").createStatement();
    // Splits the script on semicolons and keeps only pieces containing CREATE, cut from the first
    // CREATE so that leading comments or blank lines are dropped. Pieces without CREATE, such as
    // the trailing text after the last semicolon, are not executed.
    for (String sql : Files.readString(projectFile("sql/cas2jdbc_tables.sql").toPath()).split(";")) {
      if (sql.contains("CREATE")) statement.execute(sql.substring(sql.indexOf("CREATE")));
    }
    // The connection is reached through the statement because it is held in no variable.
    statement.getConnection().close();
  }

  /** Derby as the plug-in embeds it. */
  private Connection connect(String attributes) throws Exception {
    // The driver is loaded through the bundle's class loader and called directly rather than
    // through DriverManager, so it needs no visibility on the test's own class path.
    Driver driver = (Driver) Platform.getBundle(BUNDLE).loadClass("org.apache.derby.jdbc.EmbeddedDriver").getDeclaredConstructor().newInstance();
    // Example URL: "jdbc:derby:" + folder + "/db;create=true".
    return driver.connect("jdbc:derby:" + new File(folder, "db") + attributes, new Properties());
  }

  /**
   * Each row becomes its column values joined by "|". A SQL NULL comes back as a null String,
   * which StringBuilder appends as "null", giving rows like "1|null|cas2jdbc".
   */
  private List<String> rows(String query) throws Exception {
    List<String> rows = new ArrayList<String>();
    // Opens and closes a connection of its own on each call.
    try (Connection connection = connect("")) {
      ResultSet result = connection.createStatement().executeQuery(query);
      while (result.next()) {
        StringBuilder row = new StringBuilder();
        for (int i = 1; i <= result.getMetaData().getColumnCount(); i++) {
          row.append(i > 1 ? "|" : "").append(result.getString(i));
        }
        rows.add(row.toString());
      }
    }
    return rows;
  }

  private void writeDocument(String name, String text) throws IOException {
    Files.writeString(new File(docs, name).toPath(), text);
  }

  /** The plug-in's sample mapping file, pointed at the database and load file folder of this test. */
  private String mapping(String name) throws IOException {
    // Replaces the sample's relative database and load folder paths with this test's absolute
    // ones, so the consumer writes where rows reads. The rewritten copy goes to the folder root,
    // and its path serves as the mappingFile value.
    String content = Files.readString(projectFile("xml/" + name).toPath())
      .replace("target/cas2jdbc-db", new File(folder, "db").getPath())
      .replace("target/cas2jdbc-load", new File(folder, "load").getPath());
    File mapping = new File(folder, name);
    Files.writeString(mapping.toPath(), content);
    return mapping.getPath();
  }

  /**
   * Runs the CPE of the given descriptor on the documents folder, with the rule files of the
   * plug-ins on the data path and the given parameters of its last CAS processor (name, value,
   * ...); returns the errors reported.
   */
  private List<Throwable> runCpe(String descriptor, String... parameters) throws Exception {
    CpeDescription description = UIMAFramework.getXMLParser().parseCpeDescription(new XMLInputSource(projectFile("desc/" + descriptor)));
    // Points the first reader's collection iterator at docs, whatever directory the descriptor
    // names.
    description.getAllCollectionCollectionReaders()[0].getCollectionIterator().getConfigurationParameterSettings()
      .setParameterValue("InputDirectory", docs.getPath());
    CpeCasProcessor[] processors = description.getCpeCasProcessors().getAllCpeCasProcessors();
    // Only the last CAS processor's settings are changed. parameters must alternate name and
    // value; an odd count fails on parameters[i + 1].
    CasProcessorConfigurationParameterSettings settings = processors[processors.length - 1].getConfigurationParameterSettings();
    for (int i = 0; i < parameters.length; i += 2) {
      settings.setParameterValue(parameters[i], parameters[i + 1]);
    }
    ResourceManager resourceManager = UIMAFramework.newDefaultResourceManager();
    resourceManager.setExtensionClassPath(new File(FileLocator.toFileURL(
      Platform.getBundle("com.ibm.uima.workbench.tests").getEntry("lib/uimaj-examples.jar")).getPath()).getPath(), false);
    // Both projects' xml folders go on the data path, joined by the platform separator, so
    // relative rule file names in descriptors resolve in either copy.
    resourceManager.setDataPath(projectFile("xml") + File.pathSeparator + new File(folder, "002_anregex/xml"));
    final List<Throwable> errors = new ArrayList<Throwable>();
    // process() returns before the collection is done, so the test waits on this latch; completion
    // and abort both release it.
    final CountDownLatch finished = new CountDownLatch(1);
    try {
      CollectionProcessingEngine engine = UIMAFramework.produceCollectionProcessingEngine(description, resourceManager, null);
      engine.addStatusCallbackListener(new StatusCallbackListener() {
        public void entityProcessComplete(CAS cas, EntityProcessStatus status) {
          // Only exceptions of individual entities are gathered here; setup failures arrive
          // through the catch below.
          if (status.isException()) errors.addAll(status.getExceptions());
        }
        public void collectionProcessComplete() { finished.countDown(); }
        public void aborted() { finished.countDown(); }
        public void initializationComplete() {}
        public void batchProcessComplete() {}
        public void paused() {}
        public void resumed() {}
      });
      engine.process();
      // A timeout throws an assertion error, which is not an Exception, so it escapes the catch
      // and fails the test directly.
      assertTrue("the CPE did not finish", finished.await(120, TimeUnit.SECONDS));
    } catch (Exception e) {
      // Failures to build or start the engine are returned like processing errors, so tests that
      // expect errors can inspect them.
      errors.add(e);
    }
    return errors;
  }

  private static void assertNoErrors(List<Throwable> errors) {
    // Only the first error is rethrown, as the cause of the assertion.
    if (!errors.isEmpty()) throw new AssertionError(errors.get(0));
  }

  /** The letters of the JDBC and load file jobs: a draft with ID 0 and two numbered letters. */
  private void writeLetters() throws IOException {
    writeDocument("letter1.txt", LETTER_1);
    writeDocument("letter2.txt", "Document 2\nFrom 23843 Bad and 10115 Berlin.\n");
    writeDocument("draft.txt", "Document 0\nDraft for 20095 Hamburg.\n");
  }

  /** The sample rows of the letters: the draft is skipped, the amount in USD filtered out. */
  private void assertLetterRows() throws Exception {
    // Only documents 1 and 2 get rows; the URI column stays null in this mode.
    assertEquals(Arrays.asList("1|null|cas2jdbc", "2|null|cas2jdbc"), rows("SELECT DOC_ID, URI, SOURCE FROM APP.DOCUMENTS ORDER BY DOC_ID"));
    // Sorting by DOC_ID, then ZIP, puts 10115 Berlin before 23843 Bad, though Bad comes first in
    // letter 2.
    assertEquals(Arrays.asList("1|21045|Oldesloe|21045 Oldesloe", "2|10115|Berlin|10115 Berlin", "2|23843|Bad|23843 Bad"),
      rows("SELECT DOC_ID, ZIP, CITY, TEXT FROM APP.ZIP_CITIES ORDER BY DOC_ID, ZIP"));
    // The join checks that each city row refers, through ZIP_CITY, to the ZIP_CITIES row of its
    // own pair.
    assertEquals(Arrays.asList("1|Oldesloe|21045", "2|Berlin|10115", "2|Bad|23843"),
      rows("SELECT C.DOC_ID, C.NAME, Z.ZIP FROM APP.CITIES C JOIN APP.ZIP_CITIES Z ON C.ZIP_CITY = Z.OBJECT_ID ORDER BY C.DOC_ID, Z.ZIP"));
    // "1,250.50 EUR" is stored as the number 1250.5: the grouping comma and the trailing zero are
    // gone when it is read back.
    assertEquals(Arrays.asList("1|1250.5|EUR|1,250.50 EUR"), rows("SELECT DOC_ID, AMOUNT, CURRENCY, TEXT FROM APP.AMOUNTS"));
  }

  public void testJdbcModeStoresTheMappedAnnotations() throws Exception {
    writeLetters();
    assertNoErrors(runCpe("Cas2JdbcCPE.xml", "mappingFile", mapping("cas2jdbc_mapping.xml")));
    assertLetterRows();
  }

  /** A row that the database refuses fails its document, which is rolled back as a whole. */
  public void testRefusedRowFailsTheDocument() throws Exception {
    writeDocument("letter1.txt", LETTER_1);
    try (Connection connection = connect("")) {
      // The constraint is added after table creation so that LETTER_1's amount of 1250.5 is
      // refused.
      connection.createStatement().execute("ALTER TABLE APP.AMOUNTS ADD CHECK (AMOUNT < 1000)");
    }
    assertFalse(runCpe("Cas2JdbcCPE.xml", "mappingFile", mapping("cas2jdbc_mapping.xml")).isEmpty());
    // No DOCUMENTS row is left for the letter either, although that row is not the refused one.
    assertEquals(Arrays.asList(), rows("SELECT * FROM APP.DOCUMENTS"));
  }

  public void testLoadFileModeWritesLoadFilesAndScript() throws Exception {
    writeLetters();
    File load = new File(folder, "load");
    load.mkdir();
    assertNoErrors(runCpe("Cas2JdbcLoadFileCPE.xml", "mappingFile", mapping("cas2jdbc_mapping_loadfile.xml")));
    // Load files are named schema.table_ plus a ten-digit number. String fields are quoted, so the
    // comma inside "1,250.50 EUR" stays in one field.
    assertEquals("1,1250.5,\"EUR\",\"1,250.50 EUR\"\n", Files.readString(new File(load, "app.amounts_0000000001.dat").toPath()));
    // Matched as a substring, leaving out the row's leading column.
    assertTrue(Files.readString(new File(load, "app.zip_cities_0000000001.dat").toPath()).contains(",23843,\"Bad\",\"23843 Bad\"\n"));
    String script = Files.readString(new File(load, "load_0000000001.sh").toPath());
    assertTrue(script, script.startsWith("db2 \"CONNECT TO db USER app USING app\"\n"));
    // The expected LOAD command uses the absolute load folder, a .msg file beside each .dat file,
    // and quotes escaped for the shell.
    assertTrue(script, script.contains("db2 \"LOAD FROM " + load + "/app.amounts_0000000001.dat OF DEL MODIFIED BY CODEPAGE=1208 COLDEL, MESSAGES "
      + load + "/app.amounts_0000000001.msg INSERT INTO \\\"APP\\\".\\\"AMOUNTS\\\" (DOC_ID,AMOUNT,CURRENCY,TEXT)\"\n"));
    // Load file mode stores nothing in the database itself.
    assertEquals(Arrays.asList(), rows("SELECT * FROM APP.DOCUMENTS"));
  }

  /** The document ID is the hash of the file's URI, here negative, and still part of the object IDs. */
  public void testAnalysisEngineStoresTheMappedAnnotations() throws Exception {
    List<String> expected = new ArrayList<String>();
    // Tries letter000.txt, letter001.txt and so on, writing only names whose URI string has a
    // negative String.hashCode, until two are found. A name with a positive hash is skipped and
    // never written.
    for (int i = 0; expected.size() < 2; i++) {
      File document = new File(docs, String.format("letter%03d.txt", i));
      int docId = document.toURI().toURL().toString().hashCode();
      if (docId < 0) {
        writeDocument(document.getName(), LETTER_1);
        expected.add(docId + "|" + document.toURI().toURL() + "|cas2jdbc");
      }
    }
    assertNoErrors(runCpe("Cas2JdbcAnnotatorCPE.xml", "mappingFile", mapping("cas2jdbc_mapping.xml")));
    // The zero-padded names increase in the order they were found, so sorting by URI matches the
    // order of expected.
    assertEquals(expected, rows("SELECT DOC_ID, URI, SOURCE FROM APP.DOCUMENTS ORDER BY URI"));
    // Both documents hold the same letter, so their ZIP rows are equal; the next query shows their
    // object IDs still differ.
    assertEquals(Arrays.asList("21045|Oldesloe", "21045|Oldesloe"), rows("SELECT ZIP, CITY FROM APP.ZIP_CITIES"));
    assertEquals(Arrays.asList("2"), rows("SELECT COUNT(DISTINCT OBJECT_ID) FROM APP.ZIP_CITIES"));
    // One stored amount per document.
    assertEquals(Arrays.asList("2"), rows("SELECT COUNT(*) FROM APP.AMOUNTS"));
  }

  public void testEncryptedMappingFileIsRead() throws Exception {
    writeLetters();
    String encrypted = new File(folder, "cas2jdbc_mapping.enc").getPath();
    // ConfigurationCrypter.main takes the plain mapping path and the output path.
    ConfigurationCrypter.main(new String[] { mapping("cas2jdbc_mapping.xml"), encrypted });
    // The root element name of the plain mapping must not appear in the output.
    assertFalse(Files.readString(new File(encrypted).toPath()).contains("cas2JdbcConfiguration"));
    assertNoErrors(runCpe("Cas2JdbcEncryptedCPE.xml", "mappingFile", encrypted));
    assertLetterRows();
  }

  /** The mapping file is decrypted with the class that encryptionClass names, not the built-in one. */
  public void testEncryptionClassNamesTheCipher() throws Exception {
    writeLetters();
    String encrypted = new File(folder, "cas2jdbc_mapping.enc").getPath();
    ConfigurationCrypter.main(new String[] { mapping("cas2jdbc_mapping.xml"), encrypted });
    // Names another class for decryption; the assertion below expects the mapping file's
    // decryption to fail with it.
    List<Throwable> errors = runCpe("Cas2JdbcEncryptedCPE.xml", "mappingFile", encrypted, "encryptionClass", "com.ibm.es.oss.NoCipher");
    StringBuilder messages = new StringBuilder();
    for (Throwable error : errors) {
      // Walks each error's cause chain, since the expected message may sit under wrapping
      // exceptions.
      for (Throwable t = error; t != null; t = t.getCause()) messages.append(t.getMessage()).append('\n');
    }
    assertTrue(messages.toString(), messages.indexOf("The mapping file \"" + encrypted + "\" could not be decrypted.") >= 0);
    assertEquals(Arrays.asList(), rows("SELECT * FROM APP.DOCUMENTS"));
  }

  /**
   * Chunks of a document are committed together; a broken chunk stream is rolled back, and the
   * chunk that starts the next stream is stored after the rollback.
   */
  public void testChunkStreamAfterRollbackIsStored() throws Exception {
    // Builds the consumer without a CPE, so the test sets each CAS's chunk metadata itself.
    CasConsumerDescription description = (CasConsumerDescription) UIMAFramework.getXMLParser()
      .parseResourceSpecifier(new XMLInputSource(projectFile("desc/Cas2Jdbc.xml")));
    ConfigurationParameterSettings settings = description.getMetaData().getConfigurationParameterSettings();
    settings.setParameterValue("mappingFile", mapping("cas2jdbc_mapping.xml"));
    // Names the metadata features from which the consumer reads the completion flag and the chunk
    // number.
    settings.setParameterValue("isCompleted_Feature", "isCompleted");
    settings.setParameterValue("chunkNumber_Feature", "chunkNumber");
    CasConsumer consumer = UIMAFramework.produceCasConsumer(description);
    TypeSystemDescription regexTypes = UIMAFramework.getXMLParser()
      .parseTypeSystemDescription(new XMLInputSource(new File(folder, "002_anregex/xml/regex_rules.typesystem.xml")));
    // Merges in the regex type system, so the CAS has the types of both.
    CAS cas = CasCreationUtils.createCas(CasCreationUtils.mergeTypeSystems(
      Arrays.asList(consumer.getProcessingResourceMetaData().getTypeSystem(), regexTypes)), null, null);
    // Called before any processCas, as a CPE does at startup.
    consumer.typeSystemInit(cas.getTypeSystem());
    Type metadata = cas.getTypeSystem().getType("com.ibm.es.nuvo.Cas2JDBCMetadata");
    // document 5 misses its second chunk, document 6 comes in two chunks
    int[][] chunks = { { 5, 1, 0 }, { 5, 3, 0 }, { 6, 1, 0 }, { 6, 2, 1 } };
    // Each triple is document ID, chunk number and completion flag: document 5 jumps from chunk 1
    // to chunk 3, and document 6's chunk 2 is flagged complete.
    for (int[] chunk : chunks) {
      // Reset clears the previous chunk's text and annotations, so one CAS is reused for all four
      // chunks.
      cas.reset();
      cas.setDocumentText("chunk " + chunk[1]);
      // The metadata annotation spans the first five characters, "chunk".
      AnnotationFS annotation = cas.createAnnotation(metadata, 0, 5);
      annotation.setIntValue(metadata.getFeatureByBaseName("docId"), chunk[0]);
      annotation.setStringValue(metadata.getFeatureByBaseName("uri"), "doc" + chunk[0]);
      annotation.setIntValue(metadata.getFeatureByBaseName("chunkNumber"), chunk[1]);
      annotation.setIntValue(metadata.getFeatureByBaseName("isCompleted"), chunk[2]);
      cas.addFsToIndexes(annotation);
      consumer.processCas(cas);
    }
    consumer.collectionProcessComplete(null);
    consumer.destroy();
    // Two DOCUMENTS rows for document 6, one per chunk, and none for document 5.
    assertEquals(Arrays.asList("6|doc6", "6|doc6"), rows("SELECT DOC_ID, URI FROM APP.DOCUMENTS"));
  }
}
