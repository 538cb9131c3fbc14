// Stand-in for the validation library: checks a model, adding what is wrong to the problems.
package org.netbeans.validation.api;

public interface Validator {

    boolean validate(Problems problems, String compName, Object model);
}
