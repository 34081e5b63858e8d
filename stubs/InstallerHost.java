// Stand-in for the install4j installer runtime (the host that calls the scripts).
// The real installer runs only from media built by the install4j compiler, which no registry serves,
// so this class gives the scripts the context, wizard and form environment that the host hands them:
// only the members the scripts call, through java.lang.reflect.Proxy; any other member throws
// UnsupportedOperationException. Its main walks the installer once and calls every script as the
// installer does, through Script.evaluate(Context, Bean, Object[]).
import com.exe4j.runtime.util.ResourceHelper;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.context.WizardContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.config.InstallerConfig;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.Script;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.PropertyResourceBundle;

import javax.swing.JSlider;
import javax.swing.JSpinner;

public class InstallerHost implements InvocationHandler {
  static {
    // the media's runtime directory, which holds i4jparams.conf; warnings go to the console
    ResourceHelper.setRuntimeDir(new File("stubs"));
    InstallerUtil.setConsole(true);
  }

  final Map<String, Object> variables = new HashMap<>();
  final JSpinner memorySpinner = new JSpinner();
  boolean unattended;
  boolean nextButtonEnabled;

  final InstallerContext context = proxy(InstallerContext.class);
  final UninstallerContext uninstallerContext = proxy(UninstallerContext.class);
  final FormEnvironment form = proxy(FormEnvironment.class);

  <T> T proxy(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
    switch (method.getName()) {
      case "getVariable":
        return variables.get(args[0]);
      case "getBooleanVariable":
        Object value = variables.get(args[0]);
        return Boolean.TRUE.equals(value) || "true".equals(value);
      case "getCompilerVariable":
        return InstallerConfig.getGeneralConfigFromFile(InstallerUtil.getInstallerFile("i4jparams.conf")).getCompilerVariables().get(args[0]);
      case "getMessage":
        try (InputStream in = InstallerHost.class.getResourceAsStream("/custom_en.utf8")) {
          return new PropertyResourceBundle(in).getString((String) args[0]);
        }
      case "isUnattended":
        return unattended;
      case "getWizardContext":
        return proxy(WizardContext.class);
      case "setNextButtonEnabled":
        // This stub only stores the flag in one field shared by every WizardContext proxy, where
        // install4j enables or disables the wizard's Next button.
        nextButtonEnabled = (Boolean) args[0];
        return null;
      case "getFormComponents":
        // This stub returns a single new component proxy, not the components of the current screen
        // as install4j does.
        return new FormComponent[] {proxy(FormComponent.class)};
      case "getConfigurationObject":
        // Every component and every call get the same spinner here, where install4j gives each
        // form component its own configuration object.
        return memorySpinner;
      default:
        throw new UnsupportedOperationException(method.getName());
    }
  }

  Object run(Script script, Object... extra) throws Exception {
    return script.evaluate(context, null, extra);
  }

  public static void main(String[] args) throws Exception {
    InstallerHost host = new InstallerHost();
    Map<String, Object> variables = host.variables;
    variables.put("sys.confirmedUpdateInstallation", false);
    System.out.println("43 update confirmed: " + host.run(new I4jScript_Internal_43()));

    variables.put("isLicenseChecked", false);
    host.run(new I4jScript_Internal_44(), host.form);
    System.out.println("44 license screen, Next enabled: " + host.nextButtonEnabled);
    System.out.println("45 license validation: " + host.run(new I4jScript_Internal_45(), host.form));
    variables.put("isLicenseChecked", true);
    host.run(new I4jScript_Internal_46(), host.form, true);
    System.out.println("46 license checked, Next enabled: " + host.nextButtonEnabled);
    System.out.println("45 license validation: " + host.run(new I4jScript_Internal_45(), host.form));

    System.out.println("48 no response file: " + host.run(new I4jScript_Internal_48()));
    Object serverDataDir = host.run(new I4jScript_Internal_41());
    System.out.println("41 default data directory: " + serverDataDir);
    variables.put("sys.installationDir", "/opt/gridvis");
    variables.put("serverDataDir", serverDataDir);
    System.out.println("49 data directory validation: " + host.run(new I4jScript_Internal_49()));
    System.out.println("50 port 8080 validation: " + host.run(new I4jScript_Internal_50(), host.form, true, "8080"));

    variables.put("maxHeapSize", 2048);
    JSlider slider = new JSlider();
    host.run(new I4jScript_Internal_51(), host.form, slider);
    System.out.println("51 memory slider " + slider.getMinimum() + ".." + slider.getMaximum() + " at " + slider.getValue()
        + " MB, spinner at " + host.memorySpinner.getValue() + " MB");

    Script[] installConditions = {new I4jScript_Internal_52(), new I4jScript_Internal_53(), new I4jScript_Internal_54(),
        new I4jScript_Internal_55(), new I4jScript_Internal_56()};
    for (Script script : installConditions) {
      System.out.println(script.getClass().getName() + " install action condition: " + host.run(script));
    }
    for (Script script : new Script[] {new I4jScript_Internal_57(), new I4jScript_Internal_58()}) {
      System.out.println(script.getClass().getName() + " uninstall action condition: "
          + script.evaluate(host.uninstallerContext, null, new Object[0]));
    }
  }
}
