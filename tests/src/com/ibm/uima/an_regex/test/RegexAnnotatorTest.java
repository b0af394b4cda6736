/*
 * Tests the regular expression annotator by building an engine from the plug-in's descriptor,
 * running it on a short text in a fresh CAS and reading back the annotations and their feature
 * values. For rules, engine points the resource manager's data path at a folder, which is either
 * the plug-in's own xml folder or a temporary folder that rulesFolder fills with one generated
 * rule on "(x)(y)?". The PEAR test instead installs the package named by the system property
 * an_regex.pear and uses the installed descriptor. For each faulty rule, creating the engine must
 * fail, and the chain of exception messages must name the rule file and the fault.
 */
package com.ibm.uima.an_regex.test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.pear.tools.PackageBrowser;
import org.apache.uima.pear.tools.PackageInstaller;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.util.XMLInputSource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;

/**
 * The regular expression annotator run from the plug-in's descriptor desc/jregex.xml, and from its
 * installed PEAR.
 */
public class RegexAnnotatorTest extends TestCase {

  /** A file of the plug-in com.ibm.uima.an_regex on the file system. */
  private static File bundleFile(String path) throws IOException {
    // The bundle entry is turned into a file: URL, so that its path can be used as a plain File.
    return new File(FileLocator.toFileURL(Platform.getBundle("com.ibm.uima.an_regex").getEntry(path)).getPath());
  }

  /** The engine of desc/jregex.xml with the rule file regex_rules.xml of the given folder. */
  private static AnalysisEngine engine(File rulesFolder) throws Exception {
    File descriptor = bundleFile("desc/jregex.xml");
    ResourceManager resourceManager = UIMAFramework.newDefaultResourceManager();
    // The descriptor's rule file regex_rules.xml is looked up on this data path, so only this
    // folder differs between the sample rules and the generated ones.
    resourceManager.setDataPath(rulesFolder.getAbsolutePath());
    return UIMAFramework.produceAnalysisEngine(
      UIMAFramework.getXMLParser().parseResourceSpecifier(new XMLInputSource(descriptor)), resourceManager, null);
  }

  /** A folder with ruleSet.xsd and a rule file of one rule on "(x)(y)?" with the given content. */
  private static File rulesFolder(String ruleContent) throws IOException {
    File folder = Files.createTempDirectory("rules").toFile();
    // The rule file names its schema through a relative noNamespaceSchemaLocation, so ruleSet.xsd
    // must sit in the same folder.
    Files.copy(bundleFile("xml/ruleSet.xsd").toPath(), new File(folder, "ruleSet.xsd").toPath());
    // The rule content is spliced in unescaped, so it must be well-formed XML. Group 1 of
    // "(x)(y)?" always matches, while group 2 matches only where a y follows.
    Files.writeString(new File(folder, "regex_rules.xml").toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
      + "<ruleSet xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"ruleSet.xsd\">"
      + "<rule regEx=\"(x)(y)?\" matchStrategy=\"matchAll\" matchType=\"uima.tcas.DocumentAnnotation\">"
      + ruleContent + "</rule></ruleSet>");
    return folder;
  }

  private static CAS process(AnalysisEngine engine, String text) throws Exception {
    CAS cas = engine.newCAS();
    cas.setDocumentText(text);
    engine.process(cas);
    return cas;
  }

  /**
   * The list follows the order of the type's annotation index, and callers rely on that order when
   * they take get(0).
   */
  private static List<AnnotationFS> annotations(CAS cas, String typeName) {
    Type type = cas.getTypeSystem().getType(typeName);
    List<AnnotationFS> list = new ArrayList<AnnotationFS>();
    for (FSIterator it = cas.getAnnotationIndex(type).iterator(); it.isValid(); it.moveToNext()) {
      list.add((AnnotationFS) it.get());
    }
    return list;
  }

  /**
   * The value is boxed according to the feature's range name, so asserts can compare Objects. For
   * example, zip with range Integer gives Integer 21045, which equals the boxed literal 21045. Any
   * other range, such as an annotation reference, is read with getFeatureValue.
   */
  private static Object feature(AnnotationFS annotation, String name) {
    org.apache.uima.cas.Feature feature = annotation.getType().getFeatureByBaseName(name);
    String range = feature.getRange().getName();
    if (range.equals(CAS.TYPE_NAME_INTEGER)) return annotation.getIntValue(feature);
    if (range.equals(CAS.TYPE_NAME_FLOAT)) return annotation.getFloatValue(feature);
    if (range.equals(CAS.TYPE_NAME_STRING)) return annotation.getStringValue(feature);
    return annotation.getFeatureValue(feature);
  }

  /** The sample rules: a zip code with its city, the city referring to it, an amount of money. */
  private static void assertSampleAnnotations(CAS cas) {
    List<AnnotationFS> zipCities = annotations(cas, "example.ZipCity");
    assertEquals(1, zipCities.size());
    AnnotationFS zipCity = zipCities.get(0);
    assertEquals("21045 Oldesloe", zipCity.getCoveredText());
    assertEquals(21045, feature(zipCity, "zip"));
    assertEquals("Oldesloe", feature(zipCity, "city"));
    AnnotationFS city = annotations(cas, "example.City").get(0);
    assertEquals("Oldesloe", city.getCoveredText());
    // The City's zipCity feature must be the same ZipCity annotation, not just one with the same
    // text.
    assertEquals(zipCity, feature(city, "zipCity"));
    AnnotationFS amount = annotations(cas, "example.Amount").get(0);
    assertEquals("1,250.50 EUR", amount.getCoveredText());
    assertEquals(1250.5f, feature(amount, "value"));
    assertEquals("EUR", feature(amount, "currency"));
  }

  public void testAnnotatesWithTheSampleRules() throws Exception {
    assertSampleAnnotations(process(engine(bundleFile("xml")), "Mail to 21045 Oldesloe, it costs 1,250.50 EUR."));
  }

  public void testInstalledPearAnnotates() throws Exception {
    File installFolder = Files.createTempDirectory("pear").toFile();
    // The PEAR file comes from the system property an_regex.pear, and the last argument asks the
    // installer to verify the installed component.
    PackageBrowser installed = PackageInstaller.installPackage(installFolder, new File(System.getProperty("an_regex.pear")), true);
    AnalysisEngine engine = UIMAFramework.produceAnalysisEngine(
      UIMAFramework.getXMLParser().parseResourceSpecifier(new XMLInputSource(installed.getComponentPearDescPath())));
    assertSampleAnnotations(process(engine, "21045 Oldesloe: 1,250.50 EUR"));
  }

  /** An optional end group that took no part in a match gives no annotation. */
  public void testNoAnnotationWhenTheEndGroupDidNotMatch() throws Exception {
    // On "x xy" the first match "x" has no group 2 and gives nothing. The second match begins at
    // group 1 (offset 2) and ends at group 2 (offset 4), so it covers "xy".
    CAS cas = process(engine(rulesFolder(
      "<createAnnotation id=\"a\" type=\"example.City\"><begin group=\"1\"/><end group=\"2\"/></createAnnotation>")), "x xy");
    List<AnnotationFS> cities = annotations(cas, "example.City");
    assertEquals(1, cities.size());
    assertEquals("xy", cities.get(0).getCoveredText());
  }

  /** A faulty rule file stops the engine's initialization with a message that names the fault. */
  public void testFaultyRuleFilesAreRejected() throws Exception {
    // Each case is a rule body and a piece of the expected message. For example, group 3 is absent
    // because "(x)(y)?" has only groups 0 to 2.
    String[][] cases = {
      { "<createAnnotation id=\"a\" type=\"example.City\"><begin group=\"1\"/></createAnnotation>", "{end}" },
      { "<createAnnotation id=\"a\" type=\"example.City\"><begin group=\"0\"/><end group=\"0\"/>"
          + "<setFeature name=\"zipCity\" type=\"Boolean\">a</setFeature></createAnnotation>", "Boolean" },
      { "<createAnnotation id=\"a\" type=\"example.City\"><begin group=\"3\"/><end group=\"3\"/></createAnnotation>",
        "Annotation a: the match group 3 does not exist" },
      { "<createAnnotation id=\"a\" type=\"example.City\"><begin group=\"2\"/><end group=\"1\"/></createAnnotation>",
        "Annotation a: the begin group 2 is greater than the end group 1" },
      { "<createAnnotation id=\"a\" type=\"example.ZipCity\"><begin group=\"0\"/><end group=\"0\"/>"
          + "<setFeature name=\"city\" type=\"String\">$3</setFeature></createAnnotation>",
        "Feature city: the match group $3 does not exist" },
      { "<createAnnotation id=\"a\" type=\"example.City\"><begin group=\"0\"/><end group=\"0\"/>"
          + "<setFeature name=\"zipCity\" type=\"Reference\">b</setFeature></createAnnotation>",
        "Feature zipCity: no annotation with the id b" },
    };
    for (String[] c : cases) {
      File folder = rulesFolder(c[0]);
      try {
        engine(folder);
        fail("accepted: " + c[0]);
      } catch (Exception e) {
        StringBuilder messages = new StringBuilder();
        // The fault may be wrapped by the framework, so the messages of the whole cause chain are
        // joined.
        for (Throwable t = e; t != null; t = t.getCause()) {
          messages.append(t.getMessage()).append('\n');
        }
        // The expected path is the absolute path of this case's own temporary rule file.
        assertTrue(messages.toString(), messages.indexOf(new File(folder, "regex_rules.xml") + " could not be loaded") > 0);
        assertTrue(messages.toString(), messages.indexOf(c[1]) > 0);
      }
    }
  }
}
