/*
 * JUnit tests that run the install4j script classes through InstallerHost.run, which evaluates
 * each script against proxy contexts backed by the host's variables map and flags. Each test first
 * puts the installer variables or flags a script reads, then checks either the returned value or a
 * side effect the host records, such as nextButtonEnabled, the slider bounds or the shared memory
 * spinner. The uninstall conditions are the exception: they are evaluated directly against the
 * host's uninstaller context.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.install4j.runtime.installer.helper.Script;
import com.sun.management.OperatingSystemMXBean;

import java.io.File;
import java.lang.management.ManagementFactory;

import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

class InstallerScriptsTest {
  /**
   * JUnit Jupiter creates a new test instance per test method by default, so each test gets a
   * fresh host and variables or flags set in one test never reach another.
   */
  final InstallerHost host = new InstallerHost();

  @Test
  void defaultDataDirectoryComesFromTheMedia() throws Exception {
    // No variable is put first, so any variable the script reads through getVariable comes back
    // null from the empty map.
    assertEquals("/var/lib/gridvis", host.run(new I4jScript_Internal_41()));
  }

  @Test
  void updateScreenFollowsConfirmation() throws Exception {
    host.variables.put("sys.confirmedUpdateInstallation", true);
    // The same script is run once per flag value, and its result must mirror
    // sys.confirmedUpdateInstallation.
    assertEquals(true, host.run(new I4jScript_Internal_43()));
    host.variables.put("sys.confirmedUpdateInstallation", false);
    assertEquals(false, host.run(new I4jScript_Internal_43()));
  }

  @Test
  void licenseScreenNextButtonFollowsCheckbox() throws Exception {
    host.variables.put("isLicenseChecked", false);
    // Starting from true shows that script 44 actively disables Next when the license is
    // unchecked, rather than just leaving the flag as it was.
    host.nextButtonEnabled = true;
    host.run(new I4jScript_Internal_44(), host.form);
    assertFalse(host.nextButtonEnabled);
    // Script 46 takes the checkbox state as its second extra argument, and the Next button follows
    // that argument even though isLicenseChecked is still false.
    host.run(new I4jScript_Internal_46(), host.form, true);
    assertTrue(host.nextButtonEnabled);
    host.run(new I4jScript_Internal_46(), host.form, false);
    assertFalse(host.nextButtonEnabled);
    host.variables.put("isLicenseChecked", true);
    host.run(new I4jScript_Internal_44(), host.form);
    assertTrue(host.nextButtonEnabled);
  }

  @Test
  void licenseValidationNeedsCheckboxUnlessUnattended() throws Exception {
    host.variables.put("isLicenseChecked", false);
    assertEquals(false, host.run(new I4jScript_Internal_45(), host.form));
    host.unattended = true;
    // Validation fails only when the box is unchecked in an attended run; unattended mode passes
    // even with it unchecked.
    assertEquals(true, host.run(new I4jScript_Internal_45(), host.form));
    host.unattended = false;
    host.variables.put("isLicenseChecked", true);
    assertEquals(true, host.run(new I4jScript_Internal_45(), host.form));
  }

  @Test
  void responseFileConditionHoldsOnlyWithoutOne() throws Exception {
    // Without sys.responseFile in the map, getVariable gives null and the condition holds.
    assertEquals(true, host.run(new I4jScript_Internal_48()));
    host.variables.put("sys.responseFile", "/tmp/response.varfile");
    assertEquals(false, host.run(new I4jScript_Internal_48()));
  }

  @Test
  void dataDirectoryMustLieOutsideInstallationDirectory() throws Exception {
    host.variables.put("sys.installationDir", "/opt/gridvis");
    // /opt/gridvis2 shares the text prefix /opt/gridvis but is a sibling directory, so it must
    // pass, while the directory itself and anything below it must fail; the dir argument names the
    // failing case.
    for (String dir : new String[] {"/var/lib/gridvis", "/opt/gridvis2"}) {
      host.variables.put("serverDataDir", dir);
      assertEquals(true, host.run(new I4jScript_Internal_49()), dir);
    }
    for (String dir : new String[] {"/opt/gridvis", "/opt/gridvis/data"}) {
      host.variables.put("serverDataDir", dir);
      assertEquals(false, host.run(new I4jScript_Internal_49()), dir);
    }
  }

  @Test
  void portMustBeANumberFrom1To65535() throws Exception {
    for (String port : new String[] {"1", "65535"}) {
      // The extra arguments are the form, true and the port text; 1 and 65535 are the inclusive
      // bounds, while 0, 65536, text and the empty string must all fail.
      assertEquals(true, host.run(new I4jScript_Internal_50(), host.form, true, port), port);
    }
    for (String port : new String[] {"0", "65536", "abc", ""}) {
      assertEquals(false, host.run(new I4jScript_Internal_50(), host.form, true, port), port);
    }
  }

  @Test
  void memorySliderAndSpinnerFollowPhysicalMemoryAndEachOther() throws Exception {
    // Physical memory in bytes divided twice by 1024 gives MB, for example 8589934592 bytes gives
    // 8192.
    int total = (int) (((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalPhysicalMemorySize() / 1024 / 1024);
    host.variables.put("maxHeapSize", 1024);
    JSlider slider = new JSlider();
    host.run(new I4jScript_Internal_51(), host.form, slider);
    // Math.min keeps the expectations valid on small machines: with 8192 MB the minimum is 512 and
    // the start value 1024, but with 768 MB the start value is capped at 768.
    assertEquals(Math.min(512, total), slider.getMinimum());
    assertEquals(total, slider.getMaximum());
    assertEquals(Math.min(1024, total), slider.getValue());
    assertEquals(Math.min(1024, total), host.memorySpinner.getValue());
    // Moving the slider must update the spinner that the host hands out as the form component's
    // configuration object, and setting the spinner must move the slider back.
    slider.setValue(total);
    assertEquals(total, host.memorySpinner.getValue());
    host.memorySpinner.setValue(Math.min(512, total));
    assertEquals(Math.min(512, total), slider.getValue());
  }

  @Test
  void actionConditionsOnUnixMedia() throws Exception {
    // The test is skipped rather than failed where this file exists, since the expected results
    // below hold only without it.
    assumeFalse(new File("/etc/init/gridvis.conf").exists());
    assertEquals(false, host.run(new I4jScript_Internal_52()));
    for (Script script : new Script[] {new I4jScript_Internal_53(), new I4jScript_Internal_54(), new I4jScript_Internal_56()}) {
      assertEquals(true, host.run(script), script.getClass().getName());
    }
    assertEquals(false, host.run(new I4jScript_Internal_55()));
    for (Script script : new Script[] {new I4jScript_Internal_57(), new I4jScript_Internal_58()}) {
      // These uninstall conditions are evaluated against the uninstaller context proxy directly,
      // because host.run always passes the installer context.
      assertEquals(true, script.evaluate(host.uninstallerContext, null, new Object[0]), script.getClass().getName());
    }
  }
}
