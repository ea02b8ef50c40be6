/*
 * Takes an already created application object and fills its injected fields from the graph.
 */
package appinject;

import com.teltanix.hsd_android_v2.HSDParentApplication;

/** Members injection of HSDParentApplication; the component implements it. */
public interface HSDParentApplicationInjector {
  void injectHSDParentApplication(HSDParentApplication target);
}
