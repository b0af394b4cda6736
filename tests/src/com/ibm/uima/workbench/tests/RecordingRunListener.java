package com.ibm.uima.workbench.tests;

import com.ibm.uima.workbench.AnalysisRunEvent;
import com.ibm.uima.workbench.AnalysisRunListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Analysis run listener of the tests (registered on analysisRunListener): records the events.
 */
public class RecordingRunListener implements AnalysisRunListener {

	/**
	 * Static so tests can read it without the listener instance; copy-on-write so a test can
	 * iterate while notify adds events.
	 */
	static final List<AnalysisRunEvent> events = new CopyOnWriteArrayList<AnalysisRunEvent>();

	public void notify(AnalysisRunEvent event) {
		events.add(event);
	}
}
