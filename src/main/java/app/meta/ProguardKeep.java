package app.meta;

import a.l.e_2;

/**
 * The class carries only the e_2 annotation and has no members of its own.
 */
@e_2
public class ProguardKeep {
}
