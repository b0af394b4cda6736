// Stand-in for the text explorer's export job: reads the rows of the table that pass the filter,
// within the sample limits, and writes the text column of each row into its own file of the
// directory, named by the chosen convention.
package com.ibm.datatools.textanalytics.textexplorer.actions;

import com.ibm.datatools.textanalytics.textexplorer.wizards.ExportTextSettings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

public class ExportTextJob extends Job {

	private final Display display;

	private final int totalWork;

	private final ExportTextSettings settings;

	public ExportTextJob(String name, Display display, int totalWork, ExportTextSettings settings) {
		super(name);
		this.display = display;
		this.totalWork = totalWork;
		this.settings = settings;
	}

	/**
	 * Writes the files; a failure is shown on the display and returned.
	 */
	public IStatus run(IProgressMonitor monitor) {
		monitor.beginTask(getName(), totalWork);
		int percent = settings.getSamplePercent();
		int written = 0;
		try (PreparedStatement statement = settings.prepare("*"); ResultSet rows = statement.executeQuery()) { //$NON-NLS-1$
			for (int row = 1; rows.next() && (settings.getSampleMaxDocs() == 0 || written < settings.getSampleMaxDocs()); row++) {
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				// A percent sample takes the rows at which row * percent / 100 grows, spread evenly:
				// at 25 percent the 4th, 8th, 12th row and so on.
				if (percent != 0 && row * percent / 100 == (row - 1) * percent / 100) {
					continue;
				}
				String name = settings.getNameColumn() == null ? settings.getTable().getName() + "_" + row //$NON-NLS-1$
						: rows.getString(settings.getNameColumn());
				String text = rows.getString(settings.getTextColumn());
				Files.writeString(new File(settings.getDirectory(), name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".txt").toPath(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						text == null ? "" : text, StandardCharsets.UTF_8); //$NON-NLS-1$
				written++;
				monitor.worked(1);
			}
			return Status.OK_STATUS;
		} catch (SQLException | IOException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.uima.workbench.stubs", e.getMessage(), e); //$NON-NLS-1$
			display.syncExec(() -> ErrorDialog.openError(display.getActiveShell(), getName(), "Cannot export the rows.", status));
			return status;
		} finally {
			monitor.done();
		}
	}
}
