package components;

import appinject.HSDParentApplicationInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The application component DaggerAppComponent builds, with the entry points Hilt reads from it. */
public abstract class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HSDParentApplicationInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    SingletonComponent, GeneratedComponent {
}
