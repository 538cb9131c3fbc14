// Stand-in for the wizard library: where a deferred computation reports its progress and end.
package org.netbeans.spi.wizard;

public interface ResultProgressHandle {

    void setProgress(String description, int currentStep, int totalSteps);

    void finished(Object result);
}
