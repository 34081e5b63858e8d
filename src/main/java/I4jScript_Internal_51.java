/*
 * Configures a heap-size slider, and a spinner on the same form, in megabytes. Total physical
 * memory is read through the com.sun OperatingSystemMXBean and sets the range, tick spacing and
 * start value. The spinner gets a matching number model. Listeners on both controls keep each one
 * in step with the other.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class I4jScript_Internal_51 extends Script {
  private static final long serialVersionUID = 1L;

  private void eval(final InstallerContext context, final FormComponent formComponent, final FormEnvironment form, final JSlider configurationObject) throws Exception {
    {

      //CHECKSTYLE:OFF (AvoidNestedBlocks)

      int maxHeapSize = (Integer) context.getVariable("maxHeapSize");

      final OperatingSystemMXBean bean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
      
      // Bytes are divided by 1024 twice to give megabytes. For example, 16384 MB gives min 512,
      // major ticks every 4096 and minor ticks every 1024.
      final int totalPhysicalMemory = (int) (bean.getTotalPhysicalMemorySize() / 1024 / 1024);
      final int min = Math.min(512, totalPhysicalMemory); // 512MB, or just the available memory when less than 512MB are available
      final int maxTick = totalPhysicalMemory / 4;
      final int minTick = totalPhysicalMemory / 16;
      final int initial = Math.min(maxHeapSize, totalPhysicalMemory); // put initial to current value when less than available otherwise just the available memory
      
      
      JSpinner memorySpinner = null;
      FormComponent[] comp = form.getFormComponents();
      // If the form holds several JSpinners, the last one found is used. If it holds none,
      // memorySpinner stays null and setModel below throws a NullPointerException.
      for (FormComponent component : comp) {
          Object obj = component.getConfigurationObject();
          if (obj instanceof JSpinner) {
              memorySpinner = (JSpinner) obj;
          }
      }
      
      final JSpinner finalSpinner = memorySpinner;
      // SpinnerNumberModel rejects a start value outside min..max, so a maxHeapSize below min
      // throws here. For example, 256 with 16384 MB installed gives initial 256 against a minimum
      // of 512.
      finalSpinner.setModel(new SpinnerNumberModel(initial, min, totalPhysicalMemory, 1));

      configurationObject.setMaximum(totalPhysicalMemory);
      configurationObject.setMinimum(min);
      configurationObject.setMajorTickSpacing(maxTick);
      configurationObject.setMinorTickSpacing(minTick);        
      configurationObject.setLabelTable(configurationObject.createStandardLabels(maxTick));
      configurationObject.setValue(initial);
      // Each listener sets the other control's value. The loop ends because the Swing models fire
      // no change event when the new value equals the current one.
      configurationObject.addChangeListener(new ChangeListener(){

        public void stateChanged(ChangeEvent event) {
          configurationObject.setToolTipText(""+configurationObject.getValue()+" MB");
          finalSpinner.setValue(configurationObject.getValue());
        }
      });
      configurationObject.setPaintTicks(true);
      configurationObject.setPaintTrack(true);
      configurationObject.setPaintLabels(true);
      configurationObject.repaint();
      
      
      finalSpinner.addChangeListener(new ChangeListener(){

          public void stateChanged(ChangeEvent event) {
            configurationObject.setValue((Integer) finalSpinner.getValue());
          }
        });
    }

  }

  protected Object evaluate(Object[] aParameters) throws Exception {
    this.eval((InstallerContext) aParameters[0], (FormComponent) aParameters[1], (FormEnvironment) aParameters[2], (JSlider) aParameters[3]);
    return null;
  }
}
