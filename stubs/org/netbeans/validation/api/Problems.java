// Stand-in for the validation library: the problems a validator found, in order.
package org.netbeans.validation.api;

import java.util.ArrayList;

public class Problems extends ArrayList<String> {
}
