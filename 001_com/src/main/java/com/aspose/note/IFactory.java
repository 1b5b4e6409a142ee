package com.aspose.note;

/** This interface is used in object creation factories**/
interface IFactory<T>
{
    /** Creates an object of T type.
    @return Returns an object of T type.*/
    T create();
}
