/*
 * Builds a table from STKodEkTuru ordinals to fixed codes: DED gives 1, FZK 2, HRF 3, and every
 * other constant stays 0.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import urn.dpt.eyazisma.schema.xsd.kodekturu.STKodEkTuru;

class KodEkTuruOrdinalMap 
{
    final static int ordinalMap[];

    static 
    {
       ordinalMap = new int[STKodEkTuru.values().length];
       // Each entry sits in its own try, so a constant missing at runtime is skipped instead of
       // failing class loading.
       try 
       {
          ordinalMap[STKodEkTuru.DED.ordinal()] = 1;
       } catch (NoSuchFieldError ex) { }
       try 
       {
          ordinalMap[STKodEkTuru.FZK.ordinal()] = 2;
       } catch (NoSuchFieldError ex) { }
       try 
       {
          ordinalMap[STKodEkTuru.HRF.ordinal()] = 3;
       } catch (NoSuchFieldError ex) { }
       
    }
    
}
